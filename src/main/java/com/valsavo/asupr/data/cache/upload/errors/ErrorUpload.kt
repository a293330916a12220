/*
 * Room entity holding one upload error message, tagged with the kind of record it belongs to (PR,
 * USPD or meter) and that record's id in forId; the factories below fill in the tag.
 */
package com.valsavo.asupr.data.cache.upload.errors

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ErrorUpload(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val forId: Int,
    val type: String,
    val message: String,
) {
    /**
     * UploadErrorDao splices these values into its SQL, so changing one orphans rows already
     * stored under the old value.
     */
    companion object {
        const val TYPE_PR = "PR"
        const val TYPE_USPD = "USPD"
        const val TYPE_METER = "METER"

        fun prError(prId: Int, error: String): ErrorUpload =
            ErrorUpload(forId = prId, type = TYPE_PR, message = error)

        fun uspdError(uspdId: Int, error: String): ErrorUpload =
            ErrorUpload(forId = uspdId, type = TYPE_USPD, message = error)

        fun meterError(meterId: Int, error: String): ErrorUpload =
            ErrorUpload(forId = meterId, type = TYPE_METER, message = error)
    }
}
