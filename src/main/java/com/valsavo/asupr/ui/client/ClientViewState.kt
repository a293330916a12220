/*
 * Passes presenter calls to every attached ClientView and records each call in the Moxy view-state
 * queue, so a view that attaches later is brought up to date. Each method builds a command, queues
 * it and returns early when no view is attached. Otherwise it forwards the call and lets the
 * strategy finish with the queued command.
 */
package com.valsavo.asupr.ui.client

import com.valsavo.asupr.ui.UiItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ClientView$$State` : MvpViewState<ClientView>(), ClientView {

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<ClientView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ClientView) {
            mvpView.showLoading(show)
        }
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)

        // The command is queued before the view check, so a call made with no view attached is
        // still replayed when a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading(show)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowDataCommand(val it: List<UiItem>) :
        ViewCommand<ClientView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ClientView) {
            mvpView.showData(it)
        }
    }

    override fun showData(it: List<UiItem>) {
        val command = ShowDataCommand(it)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showData(it)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowDistrictsCommand :
        ViewCommand<ClientView>("showDistricts", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ClientView) {
            mvpView.showDistricts()
        }
    }

    override fun showDistricts() {
        val command = ShowDistrictsCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDistricts()
        }

        // This removes the one-execution districts command from the queue after delivery, so a
        // view that reattaches does not get it again.
        viewCommands.afterApply(command)
    }

}
