/*
 * Room row for a building with a caller-supplied id, grouped under a district through districtId;
 * the unique index repeats the key's uniqueness.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CacheBuilding.TABLE_NAME,
    indices = [Index("id", unique = true)]
)
data class CacheBuilding(
    @PrimaryKey
    val id: Int,
    val districtId: Int,
    val address: String
) {
    companion object {
        const val TABLE_NAME = "cache_building"
    }
}
