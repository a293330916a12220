/*
 * Relays each of the four UspdConfigView calls to every attached view and records it as a command,
 * so a view that attaches later is brought to the same screen state. Each method first hands its
 * command to viewCommands.beforeApply, which under AddToEndSingleStrategy drops any earlier
 * command of the same kind and appends the new one. Only after that does it check for views. With
 * no view attached, the method returns early and the queued command waits for replay.
 */
package com.valsavo.asupr.module.uspd.config.ui.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UspdConfigView$$State` : MvpViewState<UspdConfigView>(), UspdConfigView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, but beforeApply has already queued the command, so it
        // is not lost.
        if (hasNotView()) return
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun connectionError() {
        val command = ConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.connectionError()
        }
        viewCommands.afterApply(command)
    }

    override fun showLogin() {
        val command = ShowLoginCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLogin()
        }
        viewCommands.afterApply(command)
    }

    override fun showSettings() {
        val command = ShowSettingsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSettings()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's apply is what a re-attaching view receives; the name and strategy class
     * identify the command in the queue.
     */
    inner class ShowLoadingCommand : ViewCommand<UspdConfigView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdConfigView) {
            mvpView.showLoading()
        }
    }

    inner class ConnectionErrorCommand :
        ViewCommand<UspdConfigView>("connectionError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdConfigView) {
            mvpView.connectionError()
        }
    }

    inner class ShowLoginCommand : ViewCommand<UspdConfigView>("showLogin", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdConfigView) {
            mvpView.showLogin()
        }
    }

    inner class ShowSettingsCommand : ViewCommand<UspdConfigView>("showSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdConfigView) {
            mvpView.showSettings()
        }
    }
}
