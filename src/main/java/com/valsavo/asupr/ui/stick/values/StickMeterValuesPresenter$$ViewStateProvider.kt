/*
 * Supplies Moxy with a new StickMeterValuesView$$State each time StickMeterValuesPresenter needs a
 * view state.
 */
package com.valsavo.asupr.ui.stick.values

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StickMeterValuesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StickMeterValuesView$$State`()
}
