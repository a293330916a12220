/*
 * Hands Moxy a new MeterValuesView$$State for each MeterValuesPresenter, which records view
 * commands and replays them.
 */
package com.valsavo.asupr.ui.meter.status.values

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeterValuesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MeterValuesView$$State`()
    }

}
