/*
 * Declares the meter status screen's three display states; with AddToEndSingle, each state is
 * queued at most once and the latest call goes last.
 */
package com.valsavo.asupr.ui.meter.status.main

import com.valsavo.asupr.api.iot.entity.Meter

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface MeterStatusView : MvpView {
    fun showContent(waterMeter: Meter)
    fun showProgress()
    fun showStub()
}
