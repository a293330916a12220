package com.valsavo.asupr.data.cache.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A client (management company) the user may pick; id comes from the server.
 */
@Entity(tableName = CacheClient.TABLE_NAME)
data class CacheClient(
    @PrimaryKey val id: Int,
    val name: String
) {
    companion object {
        const val TABLE_NAME = "CacheClient"
    }
}
