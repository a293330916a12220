/*
 * Room row keyed by building and parent ids; an id of 0 counts as unset, so Room assigns a
 * generated key on insert.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = CacheBkfn.TABLE_NAME,
    indices = [Index("id", unique = true)]
)
data class CacheBkfn(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val buildingId: Int,
    val parentId: Int,
    val name: String
) {
    companion object {
        const val TABLE_NAME = "cache_bkfn"
    }
}
