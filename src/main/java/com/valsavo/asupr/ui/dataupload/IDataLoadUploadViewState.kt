/*
 * Passes the upload screen's presenter calls to each attached IDataLoadUploadView and records them
 * as commands in the Moxy view-state queue. Button state and the content list use
 * add-to-end-single, so a reattaching view gets only the latest of each. Toast and share-snackbar
 * commands use one-execution and are removed once delivered.
 */
package com.valsavo.asupr.ui.dataupload

import com.valsavo.asupr.ui.dataupload.entity.UploadItem

import java.io.File

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IDataLoadUploadView$$State` : MvpViewState<IDataLoadUploadView>(), IDataLoadUploadView {

    /**
     * Holds all three button flags together, so one queued command restores the whole button row.
     */
    inner class ShowButtonsCommand(
        val upload: Boolean,
        val removeAll: Boolean,
        val deleteSelected: Boolean
    ) : ViewCommand<IDataLoadUploadView>("showButtons", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IDataLoadUploadView) {
            mvpView.showButtons(upload, removeAll, deleteSelected)
        }
    }

    override fun showButtons(upload: Boolean, removeAll: Boolean, deleteSelected: Boolean) {
        val command = ShowButtonsCommand(upload, removeAll, deleteSelected)

        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and afterApply is skipped, so the command
        // is applied on the next attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showButtons(upload, removeAll, deleteSelected)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Stores the list reference it was given, and the latest one is what a reattaching view
     * receives.
     */
    inner class UpdateContentListCommand(val data: List<UploadItem>) :
        ViewCommand<IDataLoadUploadView>("updateContentList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IDataLoadUploadView) {
            mvpView.updateContentList(data)
        }
    }

    override fun updateContentList(data: List<UploadItem>) {
        val command = UpdateContentListCommand(data)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateContentList(data)
        }

        viewCommands.afterApply(command)
    }


    inner class ShowToastCommand(val message: String) :
        ViewCommand<IDataLoadUploadView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IDataLoadUploadView) {
            mvpView.showToast(message)
        }
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToast(message)
        }

        // Removes the delivered toast from the queue, so a view that reattaches does not show it a
        // second time.
        viewCommands.afterApply(command)
    }


    inner class ShowSuccessShareSnackCommand(val message: String, val file: File) :
        ViewCommand<IDataLoadUploadView>("showSuccessShareSnack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IDataLoadUploadView) {
            mvpView.showSuccessShareSnack(message, file)
        }
    }

    /**
     * A snackbar requested while no view is attached is shown once on the next attach, with the
     * same file.
     */
    override fun showSuccessShareSnack(message: String, file: File) {
        val command = ShowSuccessShareSnackCommand(message, file)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSuccessShareSnack(message, file)
        }

        viewCommands.afterApply(command)
    }
}
