/*
 * Gives Moxy a new RacsInnerSettingsView$$State, which queues and replays this presenter's view
 * commands.
 */
package com.valsavo.asupr.racs.innersettings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RacsInnerSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RacsInnerSettingsView$$State`()
}
