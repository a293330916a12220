/*
 * Room entity holding a cached meter model with its name, area and resource, all stored as text.
 */
package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CacheMeterModel.TABLE_NAME)
data class CacheMeterModel(
    @PrimaryKey val id: Int,
    val name: String,
    val area: String,
    val meterResource: String
) {
    companion object {
        const val TABLE_NAME = "cache_watermeter_model"
    }
}
