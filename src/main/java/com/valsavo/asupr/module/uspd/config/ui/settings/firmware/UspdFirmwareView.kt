/*
 * Declares the calls the firmware-upload screen accepts and binds each one to a Moxy state
 * strategy, which decides what is replayed to a re-attached view. Enabling and disabling the
 * upload button share one tag, and showing and hiding the progress dialog share another, so only
 * the latest call of each pair survives. The three message calls run once.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.firmware

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UspdFirmwareView : MvpView {

    @AddToEndSingle
    fun setFilename(filename: String?)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = UPLOAD_BUTTON_TAG)
    fun enableUploadBtn()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = UPLOAD_BUTTON_TAG)
    fun disableUploadBtn()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PROGRESS_DIALOG_TAG)
    fun showProgressDialog(progress: UspdFirmwareInteractor.SendResult)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = PROGRESS_DIALOG_TAG)
    fun hideProgressDialog()

    @OneExecution
    fun showFileError()

    @OneExecution
    fun showFirmwareUpdateError()

    @OneExecution
    fun showFirmwareUpdateSuccess()

    companion object {
        // The view state's commands carry these same tag strings, which is how the paired calls
        // replace each other.
        private const val UPLOAD_BUTTON_TAG = "upload_button_tag"
        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
    }
}
