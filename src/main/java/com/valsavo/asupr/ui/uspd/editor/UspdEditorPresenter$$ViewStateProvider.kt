package com.valsavo.asupr.ui.uspd.editor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the "$$ViewStateProvider" name suffix
class `UspdEditorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state object that queues commands for the view.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        `UspdEditorView$$State`()
}
