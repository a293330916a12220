/*
 * Gson-serialized USPD payload of geo unit, serial, client id and place; only place is nullable.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class UspdBody(
    @SerializedName("geo_unit_id")
    val geoUnitId: Int,
    @SerializedName("serial")
    val serial: String,
    @SerializedName("client_id")
    val clientId: Int,
    @SerializedName("place")
    val place: String?,
)
