/*
 * Stands between the presenter and the attached views. Each call wraps its arguments in a command,
 * hands it to the command queue, then applies it to every attached view. With no view attached,
 * the method returns after queuing, so the queued command is replayed when a view attaches. The
 * strategy class named in each command decides how long it stays queued.
 */
package com.valsavo.asupr.ui.districts

import com.valsavo.asupr.data.ui.UiDistrict

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `IDistrictsView$$State` : MvpViewState<IDistrictsView>(), IDistrictsView {
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply and leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) return
        views.forEach { it.showLoading(show) }
        viewCommands.afterApply(command)
    }

    open inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<IDistrictsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IDistrictsView) {
            mvpView.showLoading(show)
        }
    }

    override fun showData(it: List<UiDistrict>) {
        val command = ShowDataCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view -> view.showData(it) }
        viewCommands.afterApply(command)
    }

    open inner class ShowDataCommand(val it: List<UiDistrict>) : ViewCommand<IDistrictsView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IDistrictsView) {
            mvpView.showData(it)
        }
    }

    override fun showChooseBuildings(district: UiDistrict) {
        val command = ShowChooseBuildingsCommand(district)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showChooseBuildings(district) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops this command after it runs once, so coming back to the
     * screen does not reopen the buildings screen.
     */
    open inner class ShowChooseBuildingsCommand(val district: UiDistrict) : ViewCommand<IDistrictsView>("showChooseBuildings", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IDistrictsView) {
            mvpView.showChooseBuildings(district)
        }
    }
}
