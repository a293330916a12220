/*
 * Moshi maps a geographic unit's id and full_name keys.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class GeoUnit(
    @Json(name = "full_name") val fullName: String,
    @Json(name = "id") val id: Int,
)
