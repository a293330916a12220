/*
 * Gives Moxy the districts view state, and each getViewState call builds a new
 * IDistrictsView$$State.
 */
package com.valsavo.asupr.ui.districts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DistrictsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IDistrictsView$$State`()
}
