/*
 * Sits between the presenter and the attached LAN settings screens. Each interface call is wrapped
 * in a command object, recorded in viewCommands and then forwarded to every attached view. The
 * command's strategy class decides what the queue keeps, so a view that attaches later is brought
 * up to date by replaying the surviving commands through their apply methods. Every method follows
 * the same order: build the command, call beforeApply, stop if no view is attached, call the
 * views, then call afterApply.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.connection_settings

import com.valsavo.asupr.module.uspd.config.entity.LanSettings
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface, so the presenter can hold it in place of a real view whether or
 * not one is attached.
 */
@Suppress("DanglingJavadoc")
class `UspdConnectionSettingsView$$State` :
    MvpViewState<UspdConnectionSettingsView>(),
    UspdConnectionSettingsView {
    /**
     * showLanSettings
     */

    override fun showLanSettings(lanSettings: LanSettings) {
        // The settings object is captured in the command, so the same value can be replayed to a
        // view that attaches after this call.
        val command = ShowLanSettingsCommand(lanSettings)
        // Queueing happens before the view check, so the call is remembered even when no view is
        // attached. Under AddToEndSingleStrategy, any earlier command of this class is dropped
        // first.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and afterApply is skipped; the queued
        // command reaches the next view that attaches.
        if (hasNotView()) {
            return
        }

        // Attached views receive the call directly, not through the command's apply.
        views.forEach { it.showLanSettings(lanSettings) }

        // Lets the strategy tidy the queue once the views have the call; this strategy leaves the
        // command queued for later replay.
        viewCommands.afterApply(command)
    }

    /**
     * The "showLanSettings" tag is only a label here, because AddToEndSingleStrategy matches
     * earlier commands by class, so each new settings call replaces the previous one.
     */
    inner class ShowLanSettingsCommand(
        val lanSettings: LanSettings,
    ) : ViewCommand<UspdConnectionSettingsView>(
            "showLanSettings",
            AddToEndSingleStrategy::class.java,
        ) {
        /**
         * Runs when the queue is replayed to a newly attached view.
         */
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showLanSettings(lanSettings)
        }
    }

    /**
     * showSaveButton
     */

    override fun showSaveButton() {
        val command = ShowSaveButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSaveButton() }

        viewCommands.afterApply(command)
    }

    /**
     * Shares SAVE_BUTTON_TAG with HideSaveButtonCommand, so AddToEndSingleTagStrategy keeps only
     * the newer of the two: after show then hide, a reattached view gets just the hide.
     */
    inner class ShowSaveButtonCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.SAVE_BUTTON_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showSaveButton()
        }
    }

    /**
     * hideSaveButton
     */

    override fun hideSaveButton() {
        val command = HideSaveButtonCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideSaveButton() }

        viewCommands.afterApply(command)
    }

    /**
     * Because its tag matches ShowSaveButtonCommand, queueing this removes any pending show, and
     * the reverse also holds.
     */
    inner class HideSaveButtonCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.SAVE_BUTTON_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideSaveButton()
        }
    }

    /**
     * showErrorOnStaticIp
     */

    override fun showErrorOnStaticIp() {
        val command = ShowErrorOnStaticIpCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorOnStaticIp() }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide for the static IP error share STATIC_IP_ERROR_TAG, so the queue holds at most
     * one of them and the field's error state survives reattachment as last set.
     */
    inner class ShowErrorOnStaticIpCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.STATIC_IP_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showErrorOnStaticIp()
        }
    }

    /**
     * hideErrorOnStaticIp
     */

    override fun hideErrorOnStaticIp() {
        val command = HideErrorOnStaticIpCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorOnStaticIp() }

        viewCommands.afterApply(command)
    }

    inner class HideErrorOnStaticIpCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.STATIC_IP_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideErrorOnStaticIp()
        }
    }

    /**
     * showErrorOnGateway
     */

    override fun showErrorOnGateway() {
        val command = ShowErrorOnGatewayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorOnGateway() }

        viewCommands.afterApply(command)
    }

    /**
     * Gateway error commands have their own tag, so clearing this error does not remove a queued
     * error on the static IP or on any other field.
     */
    inner class ShowErrorOnGatewayCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.GATEWAY_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showErrorOnGateway()
        }
    }

    /**
     * hideErrorOnGateway
     */

    override fun hideErrorOnGateway() {
        val command = HideErrorOnGatewayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorOnGateway() }

        viewCommands.afterApply(command)
    }

    inner class HideErrorOnGatewayCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.GATEWAY_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideErrorOnGateway()
        }
    }

    /**
     * showErrorOnMask
     */

    override fun showErrorOnMask() {
        val command = ShowErrorOnMaskCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorOnMask() }

        viewCommands.afterApply(command)
    }

    /**
     * Same pairing with MASK_ERROR_TAG; toggling the mask error leaves the other fields' queued
     * states alone.
     */
    inner class ShowErrorOnMaskCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.MASK_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showErrorOnMask()
        }
    }

    /**
     * hideErrorOnMask
     */

    override fun hideErrorOnMask() {
        val command = HideErrorOnMaskCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorOnMask() }

        viewCommands.afterApply(command)
    }

    inner class HideErrorOnMaskCommand : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.MASK_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideErrorOnMask()
        }
    }

    /**
     * showErrorOnDns1
     */

    override fun showErrorOnDns1() {
        val command = ShowErrorOnDns1Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorOnDns1() }

        viewCommands.afterApply(command)
    }

    /**
     * DNS1 and DNS2 use separate tags, so an error shown on DNS1 and a hide on DNS2 both stay
     * queued.
     */
    inner class ShowErrorOnDns1Command : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.DNS1_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showErrorOnDns1()
        }
    }

    /**
     * hideErrorOnDns1
     */

    override fun hideErrorOnDns1() {
        val command = HideErrorOnDns1Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorOnDns1() }

        viewCommands.afterApply(command)
    }

    inner class HideErrorOnDns1Command : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.DNS1_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideErrorOnDns1()
        }
    }

    /**
     * showErrorOnDns2
     */

    override fun showErrorOnDns2() {
        val command = ShowErrorOnDns2Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorOnDns2() }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorOnDns2Command : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.DNS2_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.showErrorOnDns2()
        }
    }

    /**
     * hideErrorOnDns2
     */

    override fun hideErrorOnDns2() {
        val command = HideErrorOnDns2Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideErrorOnDns2() }

        viewCommands.afterApply(command)
    }

    inner class HideErrorOnDns2Command : ViewCommand<UspdConnectionSettingsView>(
        UspdConnectionSettingsView.DNS2_ERROR_TAG,
        AddToEndSingleTagStrategy::class.java,
    ) {
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.hideErrorOnDns2()
        }
    }

    /**
     * sendCommand
     */

    override fun sendCommand(text: String) {
        // The text travels inside the command, so it can still be delivered when no view is
        // attached yet.
        val command = SendCommandCommand(text)
        viewCommands.beforeApply(command)

        // If no view is attached, the command stays queued and is delivered once to the next view
        // that attaches, since afterApply is not reached here.
        if (hasNotView()) {
            return
        }

        views.forEach { it.sendCommand(text) }

        // OneExecutionStateStrategy removes the command here, so views that attach later do not
        // receive the same text again.
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the tag-based commands, nothing replaces an earlier sendCommand in the queue: several
     * calls made with no view attached are all kept and delivered in order.
     */
    inner class SendCommandCommand(
        val text: String,
    ) : ViewCommand<UspdConnectionSettingsView>(
            "sendCommand",
            OneExecutionStateStrategy::class.java,
        ) {
        /**
         * Called during replay, after which the strategy removes the command so it runs only once.
         */
        override fun apply(mvpView: UspdConnectionSettingsView) {
            mvpView.sendCommand(text)
        }
    }
}
