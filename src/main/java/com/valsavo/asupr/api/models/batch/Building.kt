/*
 * Maps a batch building from JSON and converts it into a cached building.
 */
package com.valsavo.asupr.api.models.batch

import com.google.gson.annotations.SerializedName
import com.valsavo.asupr.data.cache.cache.model.CacheBuilding

data class Building(
    @SerializedName("district_id")
    val districtId: Int,
    @SerializedName("parent_ids")
    val parentIds: List<Int>,
    @SerializedName("full_name")
    val address: String?,
    @SerializedName("id")
    val id: Int,
) {
    /**
     * The cached district id is the first parent id, so an empty parentIds list throws here; a
     * null address is stored as an empty string.
     */
    fun toCache() = CacheBuilding(
        id = id,
        districtId = parentIds.first(),
        address = address ?: ""
    )
}
