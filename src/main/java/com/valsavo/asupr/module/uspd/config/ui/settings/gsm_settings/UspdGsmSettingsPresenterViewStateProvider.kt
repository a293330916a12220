package com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its generated class name.
class `UspdGsmSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView>
        = `UspdGsmSettingsView$$State`()
}
