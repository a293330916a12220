package com.valsavo.asupr.module.uspd.config.ui.settings.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name, so the name must stay as is
open class `UspdSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives Moxy a fresh view state for this presenter to record commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UspdSettingsView$$State`()
    }

}
