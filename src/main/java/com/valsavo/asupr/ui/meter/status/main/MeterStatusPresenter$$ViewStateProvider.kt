package com.valsavo.asupr.ui.meter.status.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its generated class name
open class `MeterStatusPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    /**
     * Each presenter gets its own new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MeterStatusViewState()
}
