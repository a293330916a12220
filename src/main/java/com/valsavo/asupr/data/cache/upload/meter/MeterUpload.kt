package com.valsavo.asupr.data.cache.upload.meter

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.asupr.data.ui.UiMeter
import java.io.File

/**
 * Rows start as need_upload; UploadMeterDao counts every status other than the complete value as
 * not uploaded.
 */
@Entity(tableName = MeterUpload.TABLE_NAME)
data class MeterUpload(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val kind: String,
    val area: String,
    val geoUnitId: Int,
    val serialNumber: String,
    val value: Float,
    val meterModelId: Int,
    val photoPath: String? = null,
    val uspdDeviceId: String? = null,
    val meterId: Int? = null,
    val pipe: Int? = null,
    val profile: Int? = null,
    /**
     * [com.valsavo.asupr.data.UploadStatus] Статус состояния обработки учета, загрузка, згрузка завершена, ошибка, и т.д.
     */
    val uploadStatus: String = "need_upload",
) {
    companion object {
        /**
         * Also inlined into UploadMeterDao queries; renaming the table needs a Room migration.
         */
        const val TABLE_NAME = "meter_upload"
        const val METER_UPLOAD_TYPE = "meter_upload_type"
    }

    fun toUi(): UiMeter {
        // photoPath из БД может быть null, или пустой строкой, исключаем такие случаи
        val photo = if (photoPath != null && photoPath.isNotEmpty()) {
            File(photoPath)
        } else {
            null
        }
        // The bare null fills the UiMeter parameter right after photo (photoUrl); it compiles only while that
        // parameter keeps this position.
        return UiMeter(
            localId = id,
            pipeIdentifier = pipe,
            serialNumber = serialNumber,
            kind = kind,
            area = area,
            startValue = value,
            meterModelId = meterModelId,
            uspdDeviceId = uspdDeviceId,
            serverId = meterId,
            photo = photo,
            null,
            profile = profile,
            status = uploadStatus,
        )
    }
}
