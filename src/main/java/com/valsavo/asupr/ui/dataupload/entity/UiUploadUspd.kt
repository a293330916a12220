/*
 * Lists a UspdUpload for upload, and equals compares only uspdUpload, not the mutable status.
 */
package com.valsavo.asupr.ui.dataupload.entity

import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload

data class UiUploadUspd(val uspdUpload: UspdUpload) : UploadItem() {
    override val location: String = ""
    override var status: String = uspdUpload.uploadStatus
}
