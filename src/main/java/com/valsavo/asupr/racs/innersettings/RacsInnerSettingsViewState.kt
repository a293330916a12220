/*
 * Stands in as the presenter's viewState: each call wraps its arguments in a command, passes it to
 * the command queue, and then calls the same method on every attached view. Each command's
 * strategy decides whether it stays queued, so a view that attaches later gets the kept commands
 * replayed through apply. With no attached view, only the queueing step happens.
 */
package com.valsavo.asupr.racs.innersettings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RacsInnerSettingsView$$State` : MvpViewState<RacsInnerSettingsView>(), RacsInnerSettingsView {

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        // Queueing comes before the view check, so a command issued while no view is attached is
        // still kept for later replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        // Each attached view gets the call directly.
        views.forEach {
            it.showLoading(show)
        }

        // Runs only after live delivery, so the strategy can drop the command, as it does for a
        // toast.
        viewCommands.afterApply(command)
    }

    override fun showConnectionState(isOnline: Boolean?) {
        val command = ShowConnectionStateCommand(isOnline)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showConnectionState(isOnline)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showToast(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The name string and strategy class let the strategy find older entries of the same command;
     * AddToEndSingle replaces them.
     */
    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<RacsInnerSettingsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: RacsInnerSettingsView) {
            mvpView.showLoading(show)
        }
    }

    inner class ShowConnectionStateCommand(val isOnline: Boolean?) : ViewCommand<RacsInnerSettingsView>("showConnectionState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: RacsInnerSettingsView) {
            mvpView.showConnectionState(isOnline)
        }
    }

    /**
     * With OneExecutionStateStrategy, the toast leaves the queue once delivered and is not shown
     * again on reattach.
     */
    inner class ShowToastCommand(val message: String) : ViewCommand<RacsInnerSettingsView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: RacsInnerSettingsView) {
            mvpView.showToast(message)
        }
    }
}
