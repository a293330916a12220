/*
 * Records each UspdEditorView call as a command and replays it under Moxy's strategy rules, so a
 * view attaching later, such as after recreation, still gets what the presenter sent while it was
 * away. Each method queues its command, returns if no view is attached, otherwise calls every
 * attached view, then runs the queue's after-step.
 */
package com.valsavo.asupr.ui.uspd.editor

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UspdEditorView$$State` : MvpViewState<UspdEditorView>(), UspdEditorView {
    override fun fillView(pr: UiUspd) {
        val fillViewCommand = FillViewCommand(pr)
        // Queued before the view check, so the command is kept for replay even when no view is
        // attached.
        viewCommands.beforeApply(fillViewCommand)

        if (hasNotView()) return

        views.forEach { it.fillView(pr) }

        // For OneExecution commands, this after-step removes the command from the queue once it
        // has run.
        viewCommands.afterApply(fillViewCommand)
    }

    override fun showLoading(show: Boolean) {
        val showLoadingCommand = ShowLoadingCommand(show)
        viewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) return

        views.forEach { it.showLoading(show) }

        viewCommands.afterApply(showLoadingCommand)
    }

    override fun showToast(message: String) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        views.forEach { it.showToast(message) }

        viewCommands.afterApply(showToastCommand)
    }

    override fun enableAddButton(enable: Boolean) {
        val enableAddButtonCommand = EnableAddButtonCommand(enable)
        viewCommands.beforeApply(enableAddButtonCommand)

        if (hasNotView()) return

        views.forEach { it.enableAddButton(enable) }

        viewCommands.afterApply(enableAddButtonCommand)
    }

    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(closeCommand)
    }

    inner class FillViewCommand(val pr: UiUspd) :
        ViewCommand<UspdEditorView>("fillView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdEditorView) {
            mvpView.fillView(pr)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<UspdEditorView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdEditorView) {
            mvpView.showLoading(show)
        }
    }

    inner class ShowToastCommand(val message: String) :
        ViewCommand<UspdEditorView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdEditorView) {
            mvpView.showToast(message)
        }
    }

    inner class EnableAddButtonCommand(val enable: Boolean) :
        ViewCommand<UspdEditorView>("enableAddButton", AddToEndStrategy::class.java) {
        override fun apply(mvpView: UspdEditorView) {
            mvpView.enableAddButton(enable)
        }
    }

    inner class CloseCommand :
        ViewCommand<UspdEditorView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdEditorView) {
            mvpView.close()
        }
    }
}
