/*
 * Gson-mapped node of a nested location tree: each unit may hold child units of the same class and
 * points upward through parentId and parentIds. Its type string is compared with the companion
 * constants to decide whether meters may be added to that unit.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class GeoUnit(
    @SerializedName("building_name") val buildingName: String?,
    @SerializedName("children") val children: List<GeoUnit>?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("id") val id: Int,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("name") val name: String,
    @SerializedName("parent_id") val parentId: Int?,
    @SerializedName("parent_ids") val parentIds: List<String>?,
    @SerializedName("position") val position: Int?,
    @SerializedName("post_name") val postName: String,
    @SerializedName("short_name") val shortName: String,
    @SerializedName("type") val type: String?,
    @SerializedName("updated_at") val updatedAt: String?
) {
    companion object {
        const val TYPE_BUILDING = "Building"
        const val TYPE_STORE_ROOM = "StoreRoom"
        const val TYPE_APARTMENT = "Apartment"
        const val TYPE_BKFN = "Bkfn"
        const val TYPE_SECTION = "Section"
        const val TYPE_FLOOR = "Floor"
        const val TYPE_ENTRANCE = "Entrance"
    }

    /**
     * True only for four of the seven types. A null type gives false, and the match is
     * case-sensitive, so "building" also gives false.
     */
    val isMeterAddAvailable: Boolean get() =
        (type == TYPE_BKFN || type == TYPE_BUILDING || type == TYPE_APARTMENT || type == TYPE_STORE_ROOM)
}
