/*
 * Moxy view state for the log screen, turning each call into a command whose strategy decides what
 * a reattached view gets: only the newest showLog, and a sendCommand only until it has run once.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.log

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UspdLogView$$State` : MvpViewState<UspdLogView>(), UspdLogView {
    override fun showLog(message: String) {
        val command = ShowLogCommand(message)
        viewCommands.beforeApply(command)
        // Without views the command stays queued by beforeApply and is applied when a view
        // attaches.
        if (hasNotView()) return
        views.forEach {
            it.showLog(message)
        }
        viewCommands.afterApply(command)
    }

    override fun sendCommand(text: String) {
        val command = SendCommandCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.sendCommand(text)
        }
        // afterApply lets the strategy drop a one-time command once it is delivered.
        viewCommands.afterApply(command)
    }

    class ShowLogCommand(val message: String) : ViewCommand<UspdLogView>("showLog",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdLogView) {
            mvpView.showLog(message)
        }
    }

    class SendCommandCommand(val text: String) : ViewCommand<UspdLogView>("sendCommand",
        OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdLogView) {
            mvpView.sendCommand(text)
        }
    }

}
