/*
 * Gives Moxy the view state for FloorsPresenter, creating a new `FloorsView$$State` on each call.
 */
package com.valsavo.asupr.ui.floors

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FloorsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `FloorsView$$State`()

}
