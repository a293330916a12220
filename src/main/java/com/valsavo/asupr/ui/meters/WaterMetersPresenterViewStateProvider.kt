/*
 * Gives Moxy a new `IWatermetersView$$State` to hold this presenter's view commands.
 */
package com.valsavo.asupr.ui.meters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WaterMetersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IWatermetersView$$State`()
}
