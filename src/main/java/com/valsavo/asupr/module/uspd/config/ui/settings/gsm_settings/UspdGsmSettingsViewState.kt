/*
 * Sits between a presenter and its UspdGsmSettingsView instances and implements the same interface
 * by wrapping each call in a ViewCommand. Every method records its command in viewCommands with
 * beforeApply, stops if no view is attached, and otherwise calls the same method on each attached
 * view before reporting afterApply. The command's strategy class and tag decide what stays queued
 * and is replayed to a view that attaches later. As a result, a freshly attached view catches up
 * to the latest settings, button state and field errors.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.gsm_settings

import com.valsavo.asupr.module.uspd.config.entity.GsmSettings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UspdGsmSettingsView$$State` : MvpViewState<UspdGsmSettingsView>(), UspdGsmSettingsView {

    /**
     * Tagged "showGsmSettings" with AddToEndSingleStrategy, so a new call drops the earlier queued
     * settings command and only the latest GsmSettings is replayed.
     */
    inner class ShowGsmSettingsCommand(val gsmSettings: GsmSettings) : ViewCommand<UspdGsmSettingsView>("showGsmSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.showGsmSettings(gsmSettings)
        }
    }

    /**
     * beforeApply runs first so the command is queued even when no view is attached; the command's
     * apply is used for replay, while live views are called directly below.
     */
    override fun showGsmSettings(gsmSettings: GsmSettings) {
        val command = ShowGsmSettingsCommand(gsmSettings)
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped; the command stays queued and reaches a
        // view through apply once one attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showGsmSettings(gsmSettings)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The tag is SAVE_BUTTON_TAG rather than the method name, so AddToEndSingleTagStrategy also
     * removes any queued hide-save-button command; e.g. hide, show, hide leaves only the last
     * hide.
     */
    inner class ShowSaveButtonCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.SAVE_BUTTON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.showSaveButton()
        }
    }

    override fun showSaveButton() {
        val command = ShowSaveButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSaveButton()
        }

        viewCommands.afterApply(command)
    }


    /**
     * Shares SAVE_BUTTON_TAG with ShowSaveButtonCommand, so the two replace each other in the
     * queue.
     */
    inner class HideSaveButtonCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.SAVE_BUTTON_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.hideSaveButton()
        }
    }

    override fun hideSaveButton() {
        val command = HideSaveButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideSaveButton()
        }

        viewCommands.afterApply(command)
    }


    /**
     * APN_ERROR_TAG pairs this with HideErrorOnApnCommand, so a view that attaches later sees only
     * the most recent APN error state.
     */
    inner class ShowErrorOnApnCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.APN_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.showErrorOnApn()
        }
    }

    override fun showErrorOnApn() {
        val command = ShowErrorOnApnCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorOnApn()
        }

        viewCommands.afterApply(command)
    }


    inner class HideErrorOnApnCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.APN_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.hideErrorOnApn()
        }
    }

    override fun hideErrorOnApn() {
        val command = HideErrorOnApnCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorOnApn()
        }

        viewCommands.afterApply(command)
    }


    /**
     * Same pairing as the APN commands, under LOGIN_ERROR_TAG.
     */
    inner class ShowErrorOnLoginCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.LOGIN_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.showErrorOnLogin()
        }
    }

    override fun showErrorOnLogin() {
        val command = ShowErrorOnLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorOnLogin()
        }

        viewCommands.afterApply(command)
    }


    inner class HideErrorOnLoginCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.LOGIN_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.hideErrorOnLogin()
        }
    }

    override fun hideErrorOnLogin() {
        val command = HideErrorOnLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorOnLogin()
        }

        viewCommands.afterApply(command)
    }


    /**
     * Same pairing again, under PASSWORD_ERROR_TAG.
     */
    inner class ShowErrorOnPasswordCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.PASSWORD_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.showErrorOnPassword()
        }
    }

    override fun showErrorOnPassword() {
        val command = ShowErrorOnPasswordCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorOnPassword()
        }

        viewCommands.afterApply(command)
    }


    inner class HideErrorOnPasswordCommand: ViewCommand<UspdGsmSettingsView>(UspdGsmSettingsView.PASSWORD_ERROR_TAG, AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.hideErrorOnPassword()
        }
    }

    override fun hideErrorOnPassword() {
        val command = HideErrorOnPasswordCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideErrorOnPassword()
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the text in the queue only until it has been delivered once,
     * so a sent command is not repeated when the view is recreated.
     */
    inner class SendCommandCommand(val text: String) : ViewCommand<UspdGsmSettingsView>("sendCommand", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdGsmSettingsView) {
            mvpView.sendCommand(text)
        }
    }

    override fun sendCommand(text: String) {
        val command = SendCommandCommand(text)
        viewCommands.beforeApply(command)

        // If no view is attached, the text waits in the queue, is delivered to the next attached
        // view, and is then dropped.
        if (hasNotView()) return

        for (view in views) {
            view.sendCommand(text)
        }

        // afterApply is where the one-shot command leaves the queue, once the live views have
        // received it.
        viewCommands.afterApply(command)
    }

}
