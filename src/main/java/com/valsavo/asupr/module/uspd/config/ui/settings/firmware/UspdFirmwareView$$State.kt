/*
 * Records every call made to the firmware-upload view as a command object, so that a view that
 * attaches later, or re-attaches after being recreated, gets the same screen state. Each
 * overridden method builds its command, passes it through the command queue's strategy with
 * beforeApply, forwards the call to every attached view, and then calls afterApply. The filename
 * and the two tagged pairs (upload button, progress dialog) each keep only their latest command.
 * The three message calls stay queued only until they have run once.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `UspdFirmwareView$$State` : MvpViewState<UspdFirmwareView>(), UspdFirmwareView {
    override fun setFilename(filename: String?) {
        val command = SetFilenameCommand(filename)
        // beforeApply runs first so the command is recorded even when no view is attached; the
        // early return below then leaves it queued, and it is replayed when a view attaches.
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, so a one-shot command is not dropped before any
        // view has seen it.
        if (hasNotView()) return

        for (view in views) {
            view.setFilename(filename)
        }

        // afterApply lets the strategy act after delivery; for OneExecutionStateStrategy it
        // removes the command so it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy, a new SetFilenameCommand replaces any earlier one, so only the
     * latest filename is replayed, including a null one.
     */
    inner class SetFilenameCommand(val filename: String?) : ViewCommand<UspdFirmwareView>("setFilename", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.setFilename(filename)
        }
    }

    override fun enableUploadBtn() {
        val command = EnableUploadBtnCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.enableUploadBtn()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag "upload_button_tag" with DisableUploadBtnCommand, so the two replace each
     * other: after enable and then disable, only the disable stays queued for replay.
     */
    inner class EnableUploadBtnCommand : ViewCommand<UspdFirmwareView>("upload_button_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.enableUploadBtn()
        }
    }

    override fun disableUploadBtn() {
        val command = DisableUploadBtnCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.disableUploadBtn()
        }

        viewCommands.afterApply(command)
    }

    inner class DisableUploadBtnCommand : ViewCommand<UspdFirmwareView>("upload_button_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.disableUploadBtn()
        }
    }

    override fun showProgressDialog(progress: UspdFirmwareInteractor.SendResult) {
        val command = ShowProgressDialogCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgressDialog(progress)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares "progress_dialog_tag" with HideProgressDialogCommand: each progress update replaces
     * the previous one, and a hide replaces the last progress so that a re-attached view does not
     * reopen the dialog.
     */
    inner class ShowProgressDialogCommand(val progress: UspdFirmwareInteractor.SendResult) : ViewCommand<UspdFirmwareView>("progress_dialog_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.showProgressDialog(progress)
        }
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideProgressDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class HideProgressDialogCommand : ViewCommand<UspdFirmwareView>("progress_dialog_tag", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.hideProgressDialog()
        }
    }

    override fun showFileError() {
        val command = ShowFileErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFileError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the error waits in the queue, is shown once on attach, and is then
     * removed.
     */
    inner class ShowFileErrorCommand : ViewCommand<UspdFirmwareView>("showFileError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.showFileError()
        }
    }

    override fun showFirmwareUpdateError() {
        val command = ShowFirmwareUpdateErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFirmwareUpdateError()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowFirmwareUpdateErrorCommand : ViewCommand<UspdFirmwareView>("showFirmwareUpdateError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.showFirmwareUpdateError()
        }
    }

    override fun showFirmwareUpdateSuccess() {
        val command = ShowFirmwareUpdateSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFirmwareUpdateSuccess()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowFirmwareUpdateSuccessCommand : ViewCommand<UspdFirmwareView>("showFirmwareUpdateSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UspdFirmwareView) {
            mvpView.showFirmwareUpdateSuccess()
        }
    }
}
