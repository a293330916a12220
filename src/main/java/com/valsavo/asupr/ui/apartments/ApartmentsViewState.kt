/*
 * Records each ApartmentsView call as a command and applies it to every attached view. Moxy keeps
 * the commands, so a view that attaches later is given the latest list and loading state.
 */
package com.valsavo.asupr.ui.apartments

import com.valsavo.asupr.ui.UiItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ApartmentsView$$State` : MvpViewState<ApartmentsView>(), ApartmentsView {

    override fun showApartmentsList(it: List<UiItem>) {
        val command = ShowApartmentsListCommand(it)
        viewCommands.beforeApply(command)
        // With no view attached, the command has already been stored by beforeApply, and it is
        // replayed when a view attaches.
        if (hasNotView()) return
        views.forEach { view -> view.showApartmentsList(it) }
        viewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(show) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, so a view that attaches
     * later gets only the last list and not every earlier one.
     */
    inner class ShowApartmentsListCommand(val it: List<UiItem>) :
        ViewCommand<ApartmentsView>("showApartmentsList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ApartmentsView) {
            mvpView.showApartmentsList(it)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<ApartmentsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ApartmentsView) {
            mvpView.showLoading(show)
        }
    }
}
