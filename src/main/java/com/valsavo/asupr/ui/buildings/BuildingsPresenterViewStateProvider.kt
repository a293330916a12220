package com.valsavo.asupr.ui.buildings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `BuildingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state object, so command queues are never shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IBuildingsView$$State`()
    }
}
