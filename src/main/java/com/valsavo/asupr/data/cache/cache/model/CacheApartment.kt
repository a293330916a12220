/*
 * Room row for one apartment, keyed by a caller-supplied id and linked to its building, entrance
 * and floor; stored in table cache_property.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CacheApartment.TABLE_NAME,
    indices = [Index("id", unique = true)]
)
data class CacheApartment(
    @PrimaryKey
    val id: Int,
    val buildingId: Int,
    val floorId: Int,
    val entranceId: Int,
    val name: String,
    val address: String
) {
    companion object {
        const val TABLE_NAME = "cache_property"
    }
}
