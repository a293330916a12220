/*
 * Implements ScanRacsesView as a proxy: each call is wrapped in a command, recorded in
 * viewCommands, then forwarded to every attached view. The command is recorded before checking for
 * views, so a screen that attaches later still receives the latest state.
 */
package com.valsavo.asupr.racs

import com.valsavo.asupr.ui.UiItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ScanRacsesView$$State` : MvpViewState<ScanRacsesView>(), ScanRacsesView {

    override fun showLoading(show: Boolean) {

        val command = ShowLoadingCommand(show)

        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and afterApply is skipped; apply runs it
        // later on attach.
        if (hasNotView()) return

        for (view in views) view.showLoading(show)

        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val show: Boolean): ViewCommand<ScanRacsesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ScanRacsesView) = mvpView.showLoading(show)
    }

    override fun showMdnsDevicesList(it: List<UiItem>) {

        val command = ShowMdnsDevicesListCommand(it)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showMdnsDevicesList(it)

        viewCommands.afterApply(command)
    }

    inner class ShowMdnsDevicesListCommand(val it: List<UiItem>): ViewCommand<ScanRacsesView>("showMdnsDevicesList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ScanRacsesView) = mvpView.showMdnsDevicesList(it)
    }

}
