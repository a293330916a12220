/*
 * Defines the upload screen's display calls. Button enablement and list content are kept as the
 * latest state for replay, while toast and share-snackbar messages are one-off events.
 */
package com.valsavo.asupr.ui.dataupload

import com.valsavo.asupr.ui.dataupload.entity.UploadItem

import java.io.File

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface IDataLoadUploadView : MvpView {

    @AddToEndSingle
    fun showButtons(upload: Boolean, removeAll: Boolean, deleteSelected: Boolean)

    @AddToEndSingle
    fun updateContentList(data: List<UploadItem>)

    @OneExecution
    fun showToast(message: String)

    @OneExecution
    fun showSuccessShareSnack(message: String, file: File)
}
