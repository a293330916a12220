/*
 * Supplies the presenter's view state by returning a new PrEditorView$$State each time it is
 * asked.
 */
package com.valsavo.asupr.ui.pr.editor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PrEditorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PrEditorView$$State`()
    }
}
