/*
 * Room queries over ErrorUpload rows: each of the three type tags has a delete by forId, a one-row
 * lookup by forId and a Flow of all rows with that tag, plus bulk insert and delete by entity.
 */
package com.valsavo.asupr.data.cache.upload.errors

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadErrorDao {
    /**
     * Factory-built errors carry id 0, which autoGenerate treats as unset, so they are added as
     * new rows rather than replacing an earlier error for the same forId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(error: Array<ErrorUpload>)

    @Query("DELETE FROM ErrorUpload WHERE forId=:id and type = '${ErrorUpload.TYPE_PR}'")
    suspend fun deletePr(id: Int)

    @Query("DELETE FROM ErrorUpload WHERE forId=:id and type = '${ErrorUpload.TYPE_METER}'")
    suspend fun deleteMeter(id: Int)

    /**
     * Nothing in the entity makes forId and type unique, so several rows may match; only one is
     * returned, or null if none match.
     */
    @Query("SELECT * FROM ErrorUpload WHERE forId=:id and type = '${ErrorUpload.TYPE_PR}'")
    suspend fun getPrError(id: Int): ErrorUpload?

    @Query("SELECT * FROM ErrorUpload WHERE type = '${ErrorUpload.TYPE_PR}'")
    fun getPrErrors(): Flow<List<ErrorUpload>>

    @Query("DELETE FROM ErrorUpload WHERE forId=:id and type = '${ErrorUpload.TYPE_USPD}'")
    suspend fun deleteUspd(id: Int)

    @Query("SELECT * FROM ErrorUpload WHERE forId=:id and type = '${ErrorUpload.TYPE_USPD}'")
    suspend fun getUspdError(id: Int): ErrorUpload?

    @Query("SELECT * FROM ErrorUpload WHERE  type = '${ErrorUpload.TYPE_USPD}'")
    fun getUspdErrors(): Flow<List<ErrorUpload>>

    @Query("SELECT * FROM ErrorUpload WHERE  type = '${ErrorUpload.TYPE_METER}'")
    fun getMeterErrors(): Flow<List<ErrorUpload>>

    @Query("SELECT * FROM ErrorUpload WHERE  type = '${ErrorUpload.TYPE_METER}' and forId = :id")
    suspend fun getMeterError(id: Int): ErrorUpload?

    @Delete
    suspend fun delete(error: Array<ErrorUpload>)
}
