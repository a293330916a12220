/*
 * Records each call made on the MQTT settings view as a Moxy command object and passes it on to
 * every attached view, so screen state survives a view detaching and being recreated. Each
 * override builds its command and lets that command's strategy rewrite the saved queue through
 * viewCommands.beforeApply. It then returns early if no view is attached; otherwise it calls the
 * same method on every view and ends with afterApply. When a view attaches later, Moxy replays the
 * queue through each command's apply. The strategy decides what is replayed: only the newest
 * settings list is kept, each show/hide pair shares a tag so only the last call survives, and
 * one-shot events run once and then leave the queue.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

import com.valsavo.asupr.module.uspd.config.entity.MqttSettings
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.SAVE_BUTTON_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.HOST_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.PORT_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.USER_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.PASSWORD_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.ALT_HOST_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.ALT_PORT_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.ALT_USER_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.ALT_PASSWORD_ERROR_TAG
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsView.Companion.PROGRESS_DIALOG_TAG
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter can call it exactly as it would call the
 * view. Every method keeps the same order: beforeApply, the hasNotView check, forwarding to the
 * views, then afterApply.
 */
class `UspdMqttSettingsView$$State` : MvpViewState<UspdMqttSettingsView>(), UspdMqttSettingsView {

    override fun showMqttSettings(mqttSettings: List<MqttSettings>) {
        val viewCommand = ShowMqttSettingsCommand(mqttSettings)
        // beforeApply runs before the view check, so the command is queued even while no view is
        // attached. Under AddToEndSingleStrategy any earlier ShowMqttSettingsCommand is dropped:
        // after calls with list A and then list B, only B is replayed.
        viewCommands.beforeApply(viewCommand)

        // With no attached view the method stops here. The command waits in the queue for the next
        // attach, and afterApply is not reached.
        if (hasNotView()) return

        views.forEach { it.showMqttSettings(mqttSettings) }

        // afterApply gives the strategy a chance to clean up after delivery. For
        // AddToEndSingleStrategy nothing is removed, so the list is replayed again on every later
        // attach.
        viewCommands.afterApply(viewCommand)
    }

    override fun showSaveButton() {
        val viewCommand = ShowSaveButtonCommand()
        // ShowSaveButtonCommand shares SAVE_BUTTON_TAG with HideSaveButtonCommand. beforeApply
        // therefore removes whichever of the two was queued before, and only the newest visibility
        // state is replayed.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showSaveButton() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideSaveButton() {
        // After show, hide, show, the queue holds a single ShowSaveButtonCommand, because each
        // call evicts the previous entry with the same tag.
        val viewCommand = HideSaveButtonCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideSaveButton() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnHost() {
        val viewCommand = ShowErrorOnHostCommand()
        // If showErrorOnHost and then hideErrorOnHost are called while the view is detached, the
        // tag strategy leaves only HideErrorOnHostCommand. The recreated view then shows no host
        // error.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnHost() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnHost() {
        val viewCommand = HideErrorOnHostCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnHost() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnPort() {
        val viewCommand = ShowErrorOnPortCommand()
        // The port tag differs from the host tag, so queuing a port error never removes a pending
        // host error. The queue can hold one entry per field tag at the same time.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnPort() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnPort() {
        val viewCommand = HideErrorOnPortCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnPort() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnUser() {
        val viewCommand = ShowErrorOnUserCommand()
        // The user field follows the same pattern: a later hideErrorOnUser replaces this entry
        // instead of stacking behind it.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnUser() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnUser() {
        val viewCommand = HideErrorOnUserCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnUser() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnPassword() {
        val viewCommand = ShowErrorOnPasswordCommand()
        // Password errors are replayed like the other fields, with one surviving entry under
        // PASSWORD_ERROR_TAG.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnPassword() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnPassword() {
        val viewCommand = HideErrorOnPasswordCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnPassword() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnAltHost() {
        val viewCommand = ShowErrorOnAltHostCommand()
        // The alternate-connection fields use their own ALT_ tags. Their error state is therefore
        // tracked separately from the primary host, port, user and password fields.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnAltHost() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnAltHost() {
        val viewCommand = HideErrorOnAltHostCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnAltHost() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnAltPort() {
        val viewCommand = ShowErrorOnAltPortCommand()
        // Showing an alternate-port error leaves a pending primary port error untouched, because
        // the two use different tags.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnAltPort() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnAltPort() {
        val viewCommand = HideErrorOnAltPortCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnAltPort() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnAltUser() {
        val viewCommand = ShowErrorOnAltUserCommand()
        // Together with hideErrorOnAltUser, this keeps at most one alternate-user entry in the
        // queue.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnAltUser() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnAltUser() {
        val viewCommand = HideErrorOnAltUserCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnAltUser() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorOnAltPassword() {
        val viewCommand = ShowErrorOnAltPasswordCommand()
        // The alternate password is the last field pair; each of the eight fields contributes at
        // most one queued error entry.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showErrorOnAltPassword() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideErrorOnAltPassword() {
        val viewCommand = HideErrorOnAltPasswordCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideErrorOnAltPassword() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showSavingDialog() {
        val viewCommand = ShowSavingDialogCommand()
        // The command is queued under PROGRESS_DIALOG_TAG. A dialog shown before detach reappears
        // on reattach unless hideSavingDialog ran afterwards and replaced it.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showSavingDialog() }

        viewCommands.afterApply(viewCommand)
    }

    override fun hideSavingDialog() {
        val viewCommand = HideSavingDialogCommand()
        // Calling this after a save finishes matters even with no view attached: it replaces the
        // queued show, so the dialog is not restored later.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.hideSavingDialog() }

        viewCommands.afterApply(viewCommand)
    }

    override fun sendCommand(text: String) {
        val viewCommand = SendCommandCommand(text)
        // Uses OneExecutionStateStrategy: beforeApply queues the command and afterApply removes it
        // once the views have run it. Text sent while detached is delivered once on the next
        // attach and is never replayed again.
        viewCommands.beforeApply(viewCommand)

        // Returning here skips afterApply, which keeps a one-shot command in the queue until a
        // view attaches.
        if (hasNotView()) return

        views.forEach { it.sendCommand(text) }

        viewCommands.afterApply(viewCommand)
    }

    override fun showSettingsUpdateSuccess() {
        val viewCommand = ShowSettingsUpdateSuccessCommand()
        // Reporting success is one-shot, so the result is shown once and is not repeated when a
        // view reattaches later.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showSettingsUpdateSuccess() }

        viewCommands.afterApply(viewCommand)
    }

    override fun showSettingsUpdateError(error: Throwable) {
        val viewCommand = ShowSettingsUpdateErrorCommand(error)
        // The Throwable stays referenced by the queued command until a view receives it; only then
        // does afterApply drop the command.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { it.showSettingsUpdateError(error) }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Its tag is a plain method name. AddToEndSingleStrategy matches earlier entries by command
     * class, not by this tag.
     */
    inner class ShowMqttSettingsCommand(
        val mqttSettings: List<MqttSettings>
    ) :
        ViewCommand<UspdMqttSettingsView>(
            "showMqttSettings",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * Moxy calls this when replaying the queue to a newly attached view.
         */
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showMqttSettings(mqttSettings)
        }
    }

    /**
     * The show and hide variants differ only in the method that apply calls. Their equal tags make
     * them replace each other in the queue.
     */
    inner class ShowSaveButtonCommand :
        ViewCommand<UspdMqttSettingsView>(
            SAVE_BUTTON_TAG,
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showSaveButton()
        }
    }

    inner class HideSaveButtonCommand :
        ViewCommand<UspdMqttSettingsView>(
            SAVE_BUTTON_TAG,
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideSaveButton()
        }
    }

    /**
     * Each error command passes its field's tag to ViewCommand. This must match the tag on the
     * interface method, or show and hide would no longer evict each other.
     */
    inner class ShowErrorOnHostCommand : ViewCommand<UspdMqttSettingsView>(
        HOST_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnHost()
        }
    }

    inner class HideErrorOnHostCommand : ViewCommand<UspdMqttSettingsView>(
        HOST_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnHost()
        }
    }

    inner class ShowErrorOnPortCommand : ViewCommand<UspdMqttSettingsView>(
        PORT_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnPort()
        }
    }

    inner class HideErrorOnPortCommand : ViewCommand<UspdMqttSettingsView>(
        PORT_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnPort()
        }
    }

    inner class ShowErrorOnUserCommand : ViewCommand<UspdMqttSettingsView>(
        USER_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnUser()
        }
    }

    inner class HideErrorOnUserCommand : ViewCommand<UspdMqttSettingsView>(
        USER_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnUser()
        }
    }

    inner class ShowErrorOnPasswordCommand : ViewCommand<UspdMqttSettingsView>(
        PASSWORD_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnPassword()
        }
    }

    inner class HideErrorOnPasswordCommand : ViewCommand<UspdMqttSettingsView>(
        PASSWORD_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnPassword()
        }
    }

    inner class ShowErrorOnAltHostCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_HOST_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnAltHost()
        }
    }

    inner class HideErrorOnAltHostCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_HOST_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnAltHost()
        }
    }

    inner class ShowErrorOnAltPortCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_PORT_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnAltPort()
        }
    }

    inner class HideErrorOnAltPortCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_PORT_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnAltPort()
        }
    }

    inner class ShowErrorOnAltUserCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_USER_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnAltUser()
        }
    }

    inner class HideErrorOnAltUserCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_USER_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnAltUser()
        }
    }

    inner class ShowErrorOnAltPasswordCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_PASSWORD_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showErrorOnAltPassword()
        }
    }

    inner class HideErrorOnAltPasswordCommand : ViewCommand<UspdMqttSettingsView>(
        ALT_PASSWORD_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideErrorOnAltPassword()
        }
    }

    /**
     * Shares PROGRESS_DIALOG_TAG with HideSavingDialogCommand, so the two replace each other in
     * the queue.
     */
    inner class ShowSavingDialogCommand :
        ViewCommand<UspdMqttSettingsView>(
            PROGRESS_DIALOG_TAG,
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showSavingDialog()
        }
    }

    inner class HideSavingDialogCommand :
        ViewCommand<UspdMqttSettingsView>(
            PROGRESS_DIALOG_TAG,
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.hideSavingDialog()
        }
    }

    /**
     * Holds the text until the command's single execution.
     */
    inner class SendCommandCommand(
        val text: String
    ) :
        ViewCommand<UspdMqttSettingsView>(
            "sendCommand",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.sendCommand(text)
        }
    }

    /**
     * An error queued while detached is kept until a view receives it, then removed.
     */
    inner class ShowSettingsUpdateErrorCommand(
        val error : Throwable
    ) :
        ViewCommand<UspdMqttSettingsView>(
            "showSettingsUpdateError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showSettingsUpdateError(error)
        }
    }

    /**
     * Carries no data; only whether it has run yet matters.
     */
    inner class ShowSettingsUpdateSuccessCommand :
        ViewCommand<UspdMqttSettingsView>(
            "showSettingsUpdateSuccess",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: UspdMqttSettingsView) {
            mvpView.showSettingsUpdateSuccess()
        }
    }
}
