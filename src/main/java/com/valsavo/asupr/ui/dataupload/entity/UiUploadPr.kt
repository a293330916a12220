/*
 * Shows a PrUpload as an upload list item with its upload status.
 */
package com.valsavo.asupr.ui.dataupload.entity

import com.valsavo.asupr.data.cache.upload.pr.PrUpload

data class UiUploadPr(val pr: PrUpload) : UploadItem() {
    override val location: String = ""
    override var status: String = pr.uploadStatus
}
