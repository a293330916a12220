/*
 * Declares the meter info screen's calls: bindInfo and showStub are kept for replay, and showError
 * runs once.
 */
package com.valsavo.asupr.ui.meter.status.info

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MeterInfoView : MvpView {

    @AddToEndSingle
    fun bindInfo(info: UiMeterStatus)

    @OneExecution
    fun showError(msg: String)

    @AddToEndSingle
    fun showStub()
}
