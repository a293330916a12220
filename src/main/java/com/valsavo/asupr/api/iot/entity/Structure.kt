/*
 * Gson binds one structure node from snake_case JSON keys; it nests child GeoUnit entries and
 * lists its USPD devices, PR devices and meters. Every property is nullable, and timestamps stay
 * raw strings.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class Structure(
    @SerializedName("building_name")
    val buildingName: String?,
    @SerializedName("children")
    val children: List<GeoUnit?>?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("parent_id")
    val parentId: Int?,
    @SerializedName("parent_ids")
    val parentIds: List<String?>?,
    @SerializedName("position")
    val position: Any?,
    @SerializedName("post_name")
    val postName: String?,
    @SerializedName("report_date")
    val reportDate: String?,
    @SerializedName("short_name")
    val shortName: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("uspd_devices")
    val uspdDevices: List<UspdDevice?>?,
    @SerializedName("pr_devices")
    val prDevices: List<PrDevice?>?,
    @SerializedName("meters")
    val meters: List<Meter?>?,
)
