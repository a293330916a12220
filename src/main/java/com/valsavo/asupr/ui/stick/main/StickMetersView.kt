/*
 * Screen states for the stick meters list; each call replaces any earlier queued state.
 */
package com.valsavo.asupr.ui.stick.main

import moxy.MvpView
import moxy.viewstate.strategy.alias.SingleState

interface StickMetersView : MvpView {

    @SingleState
    fun showValues(data: List<UiStickMeter>)

    @SingleState
    fun showNoData()

    @SingleState
    fun showNoDevice()

    @SingleState
    fun showNoPermissions()
}
