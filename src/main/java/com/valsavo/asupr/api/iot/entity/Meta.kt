/*
 * Location details for a GeoUnit: an optional address, with latitude and longitude kept as
 * strings.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("address") val address: Address?,
    @SerializedName("lat") val lat: String?,
    @SerializedName("lng") val lng: String?
)
