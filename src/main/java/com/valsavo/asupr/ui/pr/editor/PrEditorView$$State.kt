/*
 * Implements PrEditorView by turning each call into a ViewCommand. The command is first given to
 * the command queue, then applied to every attached view, then reported back to the queue. This
 * lets views that attach later replay what the queue kept. Each command's strategy class matches
 * the annotation on the interface method and decides what the queue keeps.
 */
package com.valsavo.asupr.ui.pr.editor

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PrEditorView$$State` : MvpViewState<PrEditorView>(), PrEditorView {

    override fun fillView(pr: UiPr) {
        val command = FillViewCommand(pr)
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is not lost and is replayed on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (currentView in views) {
            currentView.fillView(pr)
        }

        // afterApply lets the strategy drop commands meant to run only once, such as toasts and
        // close.
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (currentView in views) {
            currentView.showLoading(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (currentView in views) {
            currentView.showToast(message)
        }

        viewCommands.afterApply(command)
    }

    override fun enableAddButton(enable: Boolean) {
        val command = EnableAddButtonCommand(enable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (currentView in views) {
            currentView.enableAddButton(enable)
        }

        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (currentView in views) {
            currentView.close()
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the latest fillView, so a reattached view gets the last PR once
     * rather than every earlier fill.
     */
    inner class FillViewCommand(val pr: UiPr) : ViewCommand<PrEditorView>("fillView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PrEditorView) {
            mvpView.fillView(pr)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<PrEditorView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PrEditorView) {
            mvpView.showLoading(show)
        }
    }

    /**
     * OneExecution keeps the toast only until it has been applied once, so the message is not
     * shown again on reattach.
     */
    inner class ShowToastCommand(val message: String) : ViewCommand<PrEditorView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PrEditorView) {
            mvpView.showToast(message)
        }
    }

    /**
     * AddToEnd keeps every call, so a reattached view replays each enable and disable in order and
     * ends on the latest state.
     */
    inner class EnableAddButtonCommand(val enable: Boolean) : ViewCommand<PrEditorView>("enableAddButton", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PrEditorView) {
            mvpView.enableAddButton(enable)
        }
    }

    inner class CloseCommand : ViewCommand<PrEditorView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PrEditorView) {
            mvpView.close()
        }
    }
}
