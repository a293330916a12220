/*
 * Room row for a district with a caller-supplied primary key, name and address; re-inserting the
 * same id replaces the row.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CacheDistrict.TABLE_NAME,
    indices = [Index("id", unique = true)]
)
data class CacheDistrict(
    @PrimaryKey
    val id: Int,
    val address: String,
    val name: String
) {
    companion object {
        const val TABLE_NAME = "cache_district"
    }
}
