/*
 * Maps a batch district from JSON and converts it into a cached district.
 */
package com.valsavo.asupr.api.models.batch

import com.google.gson.annotations.SerializedName
import com.valsavo.asupr.data.cache.cache.model.CacheDistrict

data class District(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("meta")
    val meta: Meta?,
) {
    /**
     * If meta or its address is missing, the cached address is an empty string.
     */
    fun toCache(): CacheDistrict = CacheDistrict(
        id = id,
        address = meta?.address ?: "",
        name = name,
    )
}
