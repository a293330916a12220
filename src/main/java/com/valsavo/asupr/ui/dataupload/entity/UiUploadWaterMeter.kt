/*
 * Lists a MeterUpload for upload, with a status that starts from the record but can change
 * separately.
 */
package com.valsavo.asupr.ui.dataupload.entity

import com.valsavo.asupr.data.cache.upload.meter.MeterUpload

data class UiUploadWaterMeter(val meter: MeterUpload) : UploadItem() {
    override val location: String = ""
    override var status: String = meter.uploadStatus
}
