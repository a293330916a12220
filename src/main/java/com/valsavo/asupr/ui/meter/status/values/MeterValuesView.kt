/*
 * Declares the three states the meter readings screen can show; AddToEndSingle keeps only the
 * latest call of each in Moxy's replay queue.
 */
package com.valsavo.asupr.ui.meter.status.values

import com.valsavo.asupr.api.iot.entity.MeterValue
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface MeterValuesView : MvpView {

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun showStub()

    @AddToEndSingle
    fun showContent(waterMeterValues: List<MeterValue>)

}
