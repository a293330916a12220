/*
 * Commands the presenter sends to the screen. AddToEndSingle calls keep only their latest call for
 * replay to a view that attaches later. OneExecution calls are delivered once.
 */
package com.valsavo.asupr.racs.innersettings.main.readinterface

import com.valsavo.asupr.ui.meter.status.info.UiMeterStatus
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface InnerSettingsReadInterfaceView : MvpView {
    @AddToEndSingle
    fun bindInfo(info: UiMeterStatus)

    /**
     * With the default null position, no item is given to select.
     */
    @AddToEndSingle
    fun initWiegandSpinner(
        data: List<String> = listOf(),
        position: Int? = null
    )

    @OneExecution
    fun showError(msg: String)

    @AddToEndSingle
    fun showStub()

    @OneExecution
    fun showToast(s: String)
}
