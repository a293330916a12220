/*
 * Room row recording a message for a district and building; its columns must match those created
 * by MIGRATION_1_2.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache_error")
data class CacheError(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val districtId: Int,
    val buildingId: Int,
    val message: String
)
