/*
 * Stands between the floors presenter and its attached views. Each call is wrapped in a command,
 * recorded in the command queue under its strategy and forwarded to each attached view. With no
 * view attached, the call returns after recording, so the queued command can be replayed when a
 * view attaches.
 */
package com.valsavo.asupr.ui.floors

import com.valsavo.asupr.ui.UiItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `FloorsView$$State` : MvpViewState<FloorsView>(), FloorsView {

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves the command queued, so a one-time navigation is not
        // lost while no view is attached.
        if (hasNotView()) return
        views.forEach { it.showLoading(show) }
        viewCommands.afterApply(command)
    }

    override fun showContent(list: List<UiItem>) {
        val command = ShowContentCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent(list) }
        viewCommands.afterApply(command)
    }

    override fun openNextScreen(floor: UiFloor) {
        val command = OpenNextScreenCommand(floor)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openNextScreen(floor) }
        viewCommands.afterApply(command)
    }

    /**
     * Tagged "showLoading" with the add-to-end-single strategy, so a newer loading state replaces
     * the queued one.
     */
    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<FloorsView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: FloorsView) {
            mvpView.showLoading(show)
        }
    }

    inner class ShowContentCommand(val list: List<UiItem>) :
        ViewCommand<FloorsView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: FloorsView) {
            mvpView.showContent(list)
        }
    }

    inner class OpenNextScreenCommand(val floor: UiFloor) :
        ViewCommand<FloorsView>("openNextScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: FloorsView) {
            mvpView.openNextScreen(floor)
        }
    }

}
