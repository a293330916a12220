/*
 * Gson mapping of one USPD device, the element type of Structure's uspd_devices list.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Only geoUnitId, id and uuid are non-null; timestamps such as statusAt stay raw strings.
 */
data class UspdDevice(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("geo_unit_id")
    val geoUnitId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("model")
    val model: String?,
    @SerializedName("place")
    val place: String?,
    @SerializedName("serial")
    val serial: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("status_at")
    val statusAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("uuid")
    val uuid: String,
)
