package com.valsavo.asupr.ui.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Supplies the `LoginView$$State` instance that Moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `LoginView$$State`()

}
