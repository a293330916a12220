/*
 * Gives Moxy the ApartmentsView$$State that ApartmentsPresenter uses as its viewState.
 */
package com.valsavo.asupr.ui.apartments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ApartmentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ApartmentsView$$State`()
}
