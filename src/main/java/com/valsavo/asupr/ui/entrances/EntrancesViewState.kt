/*
 * Records each EntrancesView call as a command and then passes it to every attached view, so a
 * view that attaches later has the recorded calls replayed. Both commands use
 * AddToEndSingleStrategy, so only the latest showLoading and the latest showContent stay queued.
 */
package com.valsavo.asupr.ui.entrances

import com.valsavo.asupr.ui.UiItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `EntrancesView$$State` : MvpViewState<EntrancesView>(), EntrancesView {

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        // The command is stored before the hasNotView check, so it is kept even while no view is
        // attached.
        viewCommands.beforeApply(command)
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

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<EntrancesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EntrancesView) {
            mvpView.showLoading(show)
        }
    }

    inner class ShowContentCommand(val list: List<UiItem>) :
        ViewCommand<EntrancesView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EntrancesView) {
            mvpView.showContent(list)
        }
    }
}
