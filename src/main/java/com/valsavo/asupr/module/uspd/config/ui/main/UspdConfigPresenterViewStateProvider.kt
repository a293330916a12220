/*
 * Gives Moxy the view state for UspdConfigPresenter, creating a new UspdConfigView$$State on every
 * call.
 */
package com.valsavo.asupr.module.uspd.config.ui.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UspdConfigPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UspdConfigView$$State`()
    }
}
