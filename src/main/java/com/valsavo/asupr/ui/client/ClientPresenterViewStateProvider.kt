/*
 * Supplies a new ClientView$$State instance whenever a view state is requested.
 */
package com.valsavo.asupr.ui.client

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ClientPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ClientView$$State`()

}
