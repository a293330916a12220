/*
 * Room queries over the meter_upload table: inserts, deletes by entity, id or serial, lookups by
 * id, serial, pipe or kind within a geo unit, and Flows that re-emit on table changes, some
 * limited to rows not yet uploaded.
 */
package com.valsavo.asupr.data.cache.upload.meter

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.valsavo.asupr.data.UploadStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadMeterDao {
    /**
     * With REPLACE, a MeterUpload whose id already exists overwrites that row, so saving a copy
     * with a changed uploadStatus updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(meter: MeterUpload)

    @Query("SELECT * FROM ${MeterUpload.TABLE_NAME} WHERE id=:id")
    suspend fun getById(id: Int): MeterUpload?

    @Query("SELECT * FROM ${MeterUpload.TABLE_NAME} WHERE serialNumber=:serial")
    suspend fun getBySerial(serial: String): MeterUpload?

    @Query("SELECT * FROM ${MeterUpload.TABLE_NAME}")
    fun getAllMeters(): Flow<List<MeterUpload>>

    /**
     * Any status other than UploadStatus.UPLOADED keeps a row in this Flow.
     */
    @Query("SELECT * FROM ${MeterUpload.TABLE_NAME} WHERE uploadStatus != '${UploadStatus.UPLOADED}'")
    fun getNotUploaded(): Flow<List<MeterUpload>>

    @Query("SELECT * FROM ${MeterUpload.TABLE_NAME} WHERE geoUnitId=:geoUnitId AND uploadStatus != '${UploadStatus.UPLOADED}'")
    fun getNotUploadedByGeoUnitId(geoUnitId: Int): Flow<List<MeterUpload>>

    @Query("SELECT * FROM `${MeterUpload.TABLE_NAME}`")
    fun getAll(): Flow<List<MeterUpload>>

    @Query("SELECT * FROM `${MeterUpload.TABLE_NAME}` WHERE geoUnitId=:geoUnitId")
    fun getAllByGeoUnitId(geoUnitId: Int): Flow<List<MeterUpload>>

    @Delete
    suspend fun delete(meter: MeterUpload)

    @Query("DELETE FROM `${MeterUpload.TABLE_NAME}` WHERE id=:id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM `${MeterUpload.TABLE_NAME}` WHERE serialNumber=:serial")
    suspend fun delete(serial: String)

    /**
     * Runs whatever SQL the caller passes, and it is not suspend, so it blocks its calling thread.
     */
    @RawQuery
    fun checkpoint(supportSQLiteQuery: SupportSQLiteQuery): Int

    @Query("SELECT * FROM `${MeterUpload.TABLE_NAME}` WHERE pipe=:pipe AND geoUnitId=:geoUnitId")
    suspend fun getByPipe(geoUnitId: Int, pipe: Int): List<MeterUpload>

    /**
     * If several rows share kind and geo unit, only one is returned, unlike getByPipe, which
     * returns every match.
     */
    @Query("SELECT * FROM `${MeterUpload.TABLE_NAME}` WHERE kind =:kind AND geoUnitId=:geoUnitId")
    suspend fun getByKind(geoUnitId: Int, kind: String): MeterUpload?
}
