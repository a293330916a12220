/*
 * Screen contract for one meter's event values. All four methods are SingleState, so each call
 * replaces whatever the screen showed before instead of adding to it.
 */
package com.valsavo.asupr.ui.stick.values

import com.valsavo.asupr.module.stick.ax.entity.Event
import moxy.MvpView
import moxy.viewstate.strategy.alias.SingleState

interface StickMeterValuesView : MvpView {

    @SingleState
    fun showNoDevice()

    @SingleState
    fun showValues(data: List<Event>)

    @SingleState
    fun showNoData()

    @SingleState
    fun showNoPermissions()

}
