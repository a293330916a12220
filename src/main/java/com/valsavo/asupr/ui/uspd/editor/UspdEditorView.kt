/*
 * Lists the editor commands the presenter sends; each annotation picks the Moxy strategy the state
 * class uses when replaying that command.
 */
package com.valsavo.asupr.ui.uspd.editor

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdEditorView : MvpView {

    @AddToEndSingle
    fun fillView(pr: UiUspd)

    @AddToEndSingle
    fun showLoading(show: Boolean)

    @OneExecution
    fun showToast(message: String)

    @AddToEnd
    fun enableAddButton(enable: Boolean)

    @OneExecution
    fun close()
}
