/*
 * Implements each view method by wrapping its arguments in a command object and letting the
 * command queue record it by its strategy. The call then goes to every attached view, and the
 * queue settles the command afterwards. Recorded commands are replayed through the inner command
 * classes to views that attach later.
 */
package com.valsavo.asupr.ui.buildings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IBuildingsView$$State` : MvpViewState<IBuildingsView>(), IBuildingsView {
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays recorded by beforeApply and is delivered on
        // attach; afterApply is skipped.
        if (hasNotView()) return
        views.forEach {
            it.showLoading(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(
        val show: Boolean
    ) : ViewCommand<IBuildingsView>("showLoading", AddToEndSingleStrategy::class.java) {
        /**
         * Called when the queue replays this command to a newly attached view.
         */
        override fun apply(mvpView: IBuildingsView) {
            mvpView.showLoading(show)
        }

    }

    override fun showBuildingsList(it: List<UiBuilding>) {
        val command = ShowBuildingsListCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showBuildingsList(it)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowBuildingsListCommand(
        val it: List<UiBuilding>
    ) : ViewCommand<IBuildingsView>("showBuildingsList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IBuildingsView) {
            mvpView.showBuildingsList(it)
        }

    }

    override fun showChooseBuildings(building: UiBuilding) {
        val command = ShowChooseBuildingsCommand(building)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showChooseBuildings(building)
        }
        // For the one-execution strategy this drops the command once it is delivered, so a later
        // attach does not show the choice again.
        viewCommands.afterApply(command)
    }

    inner class ShowChooseBuildingsCommand(
        val building: UiBuilding
    ) : ViewCommand<IBuildingsView>("showChooseBuildings", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IBuildingsView) {
            mvpView.showChooseBuildings(building)
        }

    }
}
