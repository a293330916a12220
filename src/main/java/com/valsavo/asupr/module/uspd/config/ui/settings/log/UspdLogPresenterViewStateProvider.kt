package com.valsavo.asupr.module.uspd.config.ui.settings.log

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `UspdLogPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own state, which queues commands for its view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `UspdLogView$$State`()
}
