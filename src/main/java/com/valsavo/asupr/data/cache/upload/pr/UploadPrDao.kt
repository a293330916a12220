/*
 * Room queries over the pr_upload table. List reads return a Flow that emits again whenever the
 * table changes, while single lookups, inserts and deletes are suspend calls.
 */
package com.valsavo.asupr.data.cache.upload.pr

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadPrDao {

    @Query("SELECT * FROM ${PrUpload.TABLE_NAME}")
    fun getAllCached(): Flow<List<PrUpload>>

    @Query("SELECT * FROM ${PrUpload.TABLE_NAME}")
    fun getAll(): Flow<List<PrUpload>>

    /**
     * Only rows whose status text is exactly the default "need_upload" are returned.
     */
    @Query("SELECT * FROM ${PrUpload.TABLE_NAME} WHERE uploadStatus = 'need_upload'")
    fun getNotUploaded(): Flow<List<PrUpload>>

    /**
     * Returns null when no row has this serial; if several do, LIMIT 1 yields just one.
     */
    @Query("SELECT * FROM ${PrUpload.TABLE_NAME} WHERE serialNumber = :serial LIMIT 1")
    suspend fun getBySerial(serial: String): PrUpload?

    @Query("SELECT * FROM ${PrUpload.TABLE_NAME} WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): PrUpload?

    @Query("SELECT * FROM ${PrUpload.TABLE_NAME} WHERE geoUnitId = :geoUnitId")
    fun getAll(geoUnitId: Int): Flow<List<PrUpload>>

    @Query("DELETE FROM ${PrUpload.TABLE_NAME} WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM ${PrUpload.TABLE_NAME} WHERE id = :serial")
    suspend fun deleteBySerial(serial: Int)

    /**
     * REPLACE overwrites the row with the same id, so an edited copy updates in place, while id 0
     * inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(pr: PrUpload)

    @Delete
    suspend fun delete(pr: PrUpload)

    @Query("DELETE FROM ${PrUpload.TABLE_NAME} WHERE id = :id")
    suspend fun delete(id: Int)
}
