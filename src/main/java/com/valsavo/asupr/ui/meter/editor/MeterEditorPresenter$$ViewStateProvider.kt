package com.valsavo.asupr.ui.meter.editor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name; each call returns a new view state.
 */
class `MeterEditorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MeterEditorView$$State`()
}
