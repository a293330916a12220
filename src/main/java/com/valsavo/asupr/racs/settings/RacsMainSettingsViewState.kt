/*
 * Records calls to the settings screen view and relays them for Moxy. Each view method wraps its
 * arguments in a command and registers it with viewCommands before touching any view. It then
 * forwards the call to every attached view, if there is one, and reports the command as applied.
 * The inner command classes keep the arguments, so the library can replay the latest command of
 * each kind to a view that attaches later.
 */
package com.valsavo.asupr.racs.settings

import com.valsavo.asupr.racs.ws.RacsProtocol

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class RacsMainSettingsViewState: MvpViewState<RacsMainSettingsView>(), RacsMainSettingsView {
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        // The command is registered first so that it is kept even when no view is attached, and is
        // replayed on the next attach; AddToEndSingle drops any earlier command of the same class.
        viewCommands.beforeApply(command)

        // With no view the call ends here and afterApply is skipped, so the stored command alone
        // carries the call.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showLoading(show)
        }

        // Runs only after every attached view has received the call.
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

    override fun showRacsDeviceInfo(racsInfo: RacsProtocol.RacsDeviceInfo) {
        val command = ShowRacsDeviceInfoCommand(racsInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showRacsDeviceInfo(racsInfo)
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

    override fun setCardUID(uid: String, SL3: String, profile: String) {
        val command = SetCardUIDCommand(uid, SL3, profile)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setCardUID(uid, SL3, profile)
        }

        viewCommands.afterApply(command)
    }

    override fun setUptime(uptime: String) {
        val command = SetUptimeCommand(uptime)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setUptime(uptime)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Follows the same sequence as the other methods; FinishCommand has no arguments, so each
     * finish replaces the previous one in the queue.
     */
    override fun finish() {
        val command = FinishCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.finish()
        }

        viewCommands.afterApply(command)
    }


    /**
     * The first constructor argument is the command tag, and the strategy class decides how the
     * queue changes; each command just calls the matching view method with its stored values.
     */
    inner class ShowLoadingCommand(val show: Boolean): ViewCommand<RacsMainSettingsView>
        ("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.showLoading(show)
        }
    }

    /**
     * isOnline stays nullable, so a replay passes null through unchanged.
     */
    inner class ShowConnectionStateCommand(val isOnline: Boolean?): ViewCommand<RacsMainSettingsView>
        ("showConnectionState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.showConnectionState(isOnline)
        }
    }

    inner class ShowRacsDeviceInfoCommand(val racsInfo: RacsProtocol.RacsDeviceInfo): ViewCommand<RacsMainSettingsView>
        ("showRacsDeviceInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.showRacsDeviceInfo(racsInfo)
        }
    }

    inner class ShowToastCommand(val message: String): ViewCommand<RacsMainSettingsView>
        ("showToast", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.showToast(message)
        }
    }

    /**
     * Holds all three card values so that a replay restores them together.
     */
    inner class SetCardUIDCommand(val uid: String, val SL3: String, val profile: String): ViewCommand<RacsMainSettingsView>
        ("setCardUID", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.setCardUID(uid, SL3, profile)
        }
    }

    inner class SetUptimeCommand(val uptime: String): ViewCommand<RacsMainSettingsView>
        ("setUptime", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.setUptime(uptime)
        }
    }

    /**
     * Keeps no data; apply only asks the view to finish.
     */
    inner class FinishCommand: ViewCommand<RacsMainSettingsView>
        ("finish", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RacsMainSettingsView) {
            mvpView.finish()
        }
    }

}
