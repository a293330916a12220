/*
 * Room entity for a cached scheme, linking a building id to an entrance number.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CacheScheme.TABLE_NAME)
data class CacheScheme(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val buildingId: Int,
    val entrance: Int
) {
    companion object {
        const val TABLE_NAME = "cache_scheme"
    }
}
