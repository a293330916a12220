/*
 * Gives Moxy a new UspdFirmwareView$$State each time the presenter's view state is requested.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UspdFirmwarePresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> = `UspdFirmwareView$$State`()

}
