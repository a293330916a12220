/*
 * Room access to the uspd_upload table. Listings come back as a Flow that emits again on every
 * table change, and the other calls suspend until the database work finishes.
 */
package com.valsavo.asupr.data.cache.upload.uspd

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadUspdDao {

    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME}")
    fun getAllCached(): Flow<List<UspdUpload>>

    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME}")
    fun getAll(): Flow<List<UspdUpload>>

    /**
     * A row whose uploadStatus is changed to anything other than "need_upload" drops out of this
     * Flow's next emission.
     */
    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME} WHERE uploadStatus = 'need_upload'")
    fun getNotUploaded(): Flow<List<UspdUpload>>

    /**
     * Yields null when no serial matches; with duplicates, LIMIT 1 picks one row.
     */
    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME} WHERE serialNumber = :serial LIMIT 1")
    suspend fun getBySerial(serial: String): UspdUpload?

    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME} WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): UspdUpload?

    @Query("SELECT * FROM ${UspdUpload.TABLE_NAME} WHERE geoUnitId = :geoUnitId")
    fun getAll(geoUnitId: Int): Flow<List<UspdUpload>>

    @Query("DELETE FROM ${UspdUpload.TABLE_NAME} WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM ${UspdUpload.TABLE_NAME} WHERE id = :serial")
    suspend fun deleteBySerial(serial: Int)

    /**
     * With REPLACE, a row whose id already exists is removed and written again with the new
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(pr: UspdUpload)

    /**
     * Room matches the row to delete by its primary key id only.
     */
    @Delete
    suspend fun delete(pr: UspdUpload)

    @Query("DELETE FROM ${UspdUpload.TABLE_NAME} WHERE id = :id")
    suspend fun delete(id: Int)
}
