/*
 * Implements the view by turning each call into a command object, recording it in viewCommands,
 * and then forwarding it to every attached view. Each command's strategy decides whether it is
 * kept for replay when a view attaches later.
 */
package com.valsavo.asupr.racs.innersettings.main.readinterface

import com.valsavo.asupr.ui.meter.status.info.UiMeterStatus
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
open class `InnerSettingsReadInterfaceView$$State` : MvpViewState<InnerSettingsReadInterfaceView>(),
    InnerSettingsReadInterfaceView {
    /**
     * beforeApply comes first so the command is recorded even when no view is attached, and the
     * early return leaves it queued for the next view. afterApply runs only after delivery, so the
     * strategy can drop it then.
     */
    override fun bindInfo(info: UiMeterStatus) {
        val command = BindInfoCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.bindInfo(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy, an error raised while no view is attached waits in the
     * queue and is shown once when a view attaches.
     */
    override fun showError(msg: String) {
        val command = ShowErrorCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(msg)
        }

        viewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showStub()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The list and the position travel together in one command, so a replay restores the spinner
     * with both.
     */
    override fun initWiegandSpinner(data: List<String>, position: Int?) {
        val command = InitWiegandSpinnerCommand(data, position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initWiegandSpinner(data, position)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(s: String) {
        val command = ShowToastCommand(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToast(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The name given to ViewCommand is the tag that AddToEndSingleStrategy uses to replace an
     * earlier queued command of the same tag, so only the newest bindInfo is replayed.
     */
    inner class BindInfoCommand(val info: UiMeterStatus) :
        ViewCommand<InnerSettingsReadInterfaceView>("bindInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InnerSettingsReadInterfaceView) {
            mvpView.bindInfo(info)
        }
    }

    inner class ShowErrorCommand(val msg: String) :
        ViewCommand<InnerSettingsReadInterfaceView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InnerSettingsReadInterfaceView) {
            mvpView.showError(msg)
        }
    }

    inner class ShowStubCommand :
        ViewCommand<InnerSettingsReadInterfaceView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InnerSettingsReadInterfaceView) {
            mvpView.showStub()
        }
    }

    /**
     * It holds the same list reference the presenter passed, and replaying it calls
     * initWiegandSpinner again with those arguments.
     */
    inner class InitWiegandSpinnerCommand(val data: List<String>, val position: Int?) :
        ViewCommand<InnerSettingsReadInterfaceView>("initWiegandSpinner", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InnerSettingsReadInterfaceView) {
            mvpView.initWiegandSpinner(data, position)
        }
    }

    /**
     * Like ShowErrorCommand, it is dropped after it has been applied once, so a reattached view
     * does not show the toast again.
     */
    inner class ShowToastCommand(val s: String) :
        ViewCommand<InnerSettingsReadInterfaceView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InnerSettingsReadInterfaceView) {
            mvpView.showToast(s)
        }
    }
}
