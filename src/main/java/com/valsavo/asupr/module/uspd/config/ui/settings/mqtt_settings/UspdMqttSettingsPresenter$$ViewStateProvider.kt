/*
 * Supplies Moxy with a new UspdMqttSettingsView$$State as the view state for
 * UspdMqttSettingsPresenter.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UspdMqttSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `UspdMqttSettingsView$$State`()

}
