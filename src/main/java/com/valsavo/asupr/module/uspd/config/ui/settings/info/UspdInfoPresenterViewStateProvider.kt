/*
 * Supplies the presenter's view state, building a new UspdInfoView$$State on each getViewState
 * call.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UspdInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UspdInfoView$$State`()
    }

}
