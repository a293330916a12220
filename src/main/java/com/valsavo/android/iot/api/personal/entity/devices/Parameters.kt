/*
 * Carries a device's user-set options from the JSON parameters object; Moshi generates its adapter
 * at build time, and every field is nullable, so absent keys simply stay null.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "is_hidden") var isHidden: Boolean?,
    @Json(name = "is_favorite") var isFavorite: Boolean?,
    @Json(name = "name") var name: String?,
    @Json(name = "room") var room: String?,
    @Json(name = "icon") var icon: String?,
    @Json(name = "kind") var kind: String?,
    @Json(name = "pipe") var pipe: Int?,
    @Json(name = "device_order") var deviceOrder: DeviceOrder?,
)
