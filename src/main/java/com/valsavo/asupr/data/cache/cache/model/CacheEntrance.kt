/*
 * Room row for one entrance of a building; an id left at 0 is generated on insert, so re-inserting
 * without the id adds another row.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CacheEntrance.TABLE_NAME,
    indices = [Index("id", unique = true)]
)
data class CacheEntrance(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val address: String,
    val buildingId: Int
) {
    companion object {
        const val TABLE_NAME = "cache_entrance"
    }
}
