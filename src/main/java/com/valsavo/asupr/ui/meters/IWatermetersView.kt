/*
 * Declares the meter-list screen commands; Moxy keeps the AddToEndSingle ones and replays them to
 * a view that attaches again, while OneExecution ones are delivered only once.
 */
package com.valsavo.asupr.ui.meters

import com.valsavo.asupr.data.ui.UiMeter
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface IWatermetersView : MvpView {

    @OneExecution
    fun showToast(message: String)

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun showEmptyWaterMeters()

    @AddToEndSingle
    fun fillContent(meters: List<UiMeter>)

    @OneExecution
    fun editWaterMeter(geoUnitId: Int, meter: UiMeter, isEditor: Boolean)

    @OneExecution
    fun addMeter(geoUnitId: Int)
}
