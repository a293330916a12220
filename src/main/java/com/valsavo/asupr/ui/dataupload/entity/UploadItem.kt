package com.valsavo.asupr.ui.dataupload.entity

/**
 * A row of the upload queue. Equality comes from the data subclasses (the wrapped row), so the
 * flags below don't change it.
 */
abstract class UploadItem {
    abstract val location: String
    abstract var status: String
    var errorMessage: String? = null
    var isSelected: Boolean = false
    var isInDeleteMode: Boolean = false
}
