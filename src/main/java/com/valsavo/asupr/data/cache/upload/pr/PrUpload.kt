/*
 * Room entity for one locally stored record awaiting upload; each row starts with uploadStatus
 * "need_upload".
 */
package com.valsavo.asupr.data.cache.upload.pr

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = PrUpload.TABLE_NAME,
)
/**
 * An id of 0 lets Room assign the key on insert, and serverId stays -1 unless given.
 */
data class PrUpload(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "server_id") val serverId: Int = -1,
    val serialNumber: String,
    val geoUnitId: Int,
    val place: String?,
    val uploadStatus: String = "need_upload"
) {
    companion object {
        const val TABLE_NAME = "pr_upload"
        const val PR_UPLOAD_TYPE = "pr_upload_type"
    }
}
