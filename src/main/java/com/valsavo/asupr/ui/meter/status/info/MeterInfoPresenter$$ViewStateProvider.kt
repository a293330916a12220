/*
 * Hands Moxy a new MeterInfoView$$State, the view state that queues and replays MeterInfoView
 * calls for a MeterInfoPresenter.
 */
package com.valsavo.asupr.ui.meter.status.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeterInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MeterInfoView$$State`()

}
