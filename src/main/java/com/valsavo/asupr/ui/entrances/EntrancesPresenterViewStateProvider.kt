/*
 * Gives Moxy the entrances view state, and each getViewState call builds a new
 * EntrancesView$$State.
 */
package com.valsavo.asupr.ui.entrances

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EntrancesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EntrancesView$$State`()
}
