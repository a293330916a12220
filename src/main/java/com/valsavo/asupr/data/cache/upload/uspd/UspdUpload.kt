/*
 * Room entity for a row of the uspd_upload table waiting to be sent, plus a conversion into the
 * editor's UiUspd model.
 */
package com.valsavo.asupr.data.cache.upload.uspd

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.asupr.ui.uspd.editor.UiUspd

@Entity(
    tableName = UspdUpload.TABLE_NAME,
)
data class UspdUpload(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "server_id") val serverId: Int = -1,
    val serialNumber: String,
    val geoUnitId: Int,
    val place: String?,
    val uploadStatus: String = "need_upload"
) {
    companion object {
        const val TABLE_NAME = "uspd_upload"
        const val USPD_UPLOAD_TYPE = "uspd_upload_type"
    }

    /**
     * A null place becomes an empty string and uploadStatus is passed on as status, while id and
     * serverId are not carried over.
     */
    fun toUi() = UiUspd(
        serialNumber = serialNumber,
        geoUnitId = geoUnitId,
        place = place ?: "",
        status = uploadStatus
    )
}
