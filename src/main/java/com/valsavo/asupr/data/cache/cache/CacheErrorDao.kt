/*
 * Room access to the cache_error table: observe every error as a Flow, add errors with REPLACE, or
 * delete some or all. Both deletes are non-suspend and block the caller.
 */
package com.valsavo.asupr.data.cache.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.valsavo.asupr.data.cache.cache.model.CacheError
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheErrorDao {

    @Query("SELECT * FROM cache_error")
    fun getAll(): Flow<List<CacheError>>

    @Insert(onConflict = REPLACE)
    suspend fun put(vararg error: CacheError)

    @Query("DELETE FROM cache_error")
    fun removeAll()

    @Delete
    fun remove(vararg error: CacheError)
}
