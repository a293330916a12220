/*
 * Room entity holding one cache status row per building, since buildingId is the primary key. The
 * companion factories build the progress, done and error rows.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.asupr.utils.currentIsoDate

@Entity(tableName = CacheState.TABLE_NAME)
data class CacheState(
    @PrimaryKey(autoGenerate = false) val buildingId: Int,
    val districtId: Int,
    val state: String,
    val updatedAt: String
) {
    companion object {
        /**
         * Status strings stored in the state column; the factories below produce only progress,
         * done and error.
         */
        const val STATE_IDLE = "idle"
        const val STATE_OLD = "old"
        const val STATE_PROGRESS = "progress"
        const val STATE_DONE = "done"
        const val STATE_ERROR = "error"

        const val TABLE_NAME = "batch_work"

        /**
         * updatedAt is left empty while work is running; only the done and error outcomes get a
         * timestamp from currentIsoDate().
         */
        fun progressState(buildingId: Int, districtId: Int) =
            CacheState(buildingId, districtId, STATE_PROGRESS, "")

        fun doneState(buildingId: Int, districtId: Int) =
            CacheState(buildingId, districtId, STATE_DONE, updatedAt = currentIsoDate())

        fun errorState(buildingId: Int, districtId: Int) =
            CacheState(buildingId, districtId, STATE_ERROR, updatedAt = currentIsoDate())
    }
}
