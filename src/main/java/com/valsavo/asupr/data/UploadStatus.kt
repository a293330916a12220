/*
 * String constants naming each upload state a record can be in.
 */
package com.valsavo.asupr.data

object UploadStatus {
    const val UPLOADED = "uploaded"
    const val UPLOADING = "uploading"
    const val NEED_UPLOAD = "need_upload"
    const val ERROR = "error"
}
