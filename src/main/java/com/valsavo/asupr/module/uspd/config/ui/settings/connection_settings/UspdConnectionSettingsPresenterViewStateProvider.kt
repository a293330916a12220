/*
 * Supplies Moxy's view state for UspdConnectionSettingsPresenter, building a new
 * UspdConnectionSettingsView$$State on each getViewState call.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UspdConnectionSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UspdConnectionSettingsView$$State`()
}
