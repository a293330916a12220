/*
 * Room access to CacheState rows: a Flow of all rows, plus put, single delete and clear-all. None
 * of these writes suspend, so each blocks the calling thread until done.
 */
package com.valsavo.asupr.data.cache.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.valsavo.asupr.data.cache.cache.model.CacheState
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheStateDao {

    @Query("SELECT * FROM ${CacheState.TABLE_NAME}")
    fun getAll(): Flow<List<CacheState>>

    @Insert(onConflict = REPLACE)
    fun put(cacheState: CacheState)

    @Query("DELETE FROM ${CacheState.TABLE_NAME}")
    fun removeAll()

    @Delete
    fun remove(cacheState: CacheState)
}
