/*
 * Room entity for one cached floor, tied to a building and an entrance only through plain integer
 * ids.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CacheFloor.TABLE_NAME)
data class CacheFloor(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val buildingId: Int,
    val entranceId: Int,
    val name: String,
    val address: String
) {
    companion object {
        const val TABLE_NAME = "cache_floor"
    }
}
