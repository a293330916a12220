/*
 * Declares the editor screen's view calls. Each annotation picks the strategy the view state uses
 * to keep and replay that call's command.
 */
package com.valsavo.asupr.ui.pr.editor

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PrEditorView : MvpView {

    @AddToEndSingle
    fun fillView(pr: UiPr)

    @AddToEndSingle
    fun showLoading(show: Boolean)

    @OneExecution
    fun showToast(message: String)

    @AddToEnd
    fun enableAddButton(enable: Boolean)

    @OneExecution
    fun close()
}
