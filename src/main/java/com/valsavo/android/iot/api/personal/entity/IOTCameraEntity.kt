/*
 * Moshi maps one camera record, keeping JSON snake_case property names and nesting state and
 * parameters types.
 */
package com.valsavo.android.iot.api.personal.entity

import com.valsavo.android.iot.api.personal.entity.devices.Parameters
import com.valsavo.android.iot.api.personal.entity.iotcameras.State
import com.squareup.moshi.Json

/**
 * Only webrtc_supported gets a camelCase name; natural_id, sh_room_id, state, parameters and
 * webrtcSupported may be null.
 */
data class IOTCameraEntity(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val created_at: String,
    @Json(name = "natural_id") val natural_id: Long?,
    @Json(name = "sh_room_id") val sh_room_id: String?,
    @Json(name = "type") val type: String,
    @Json(name = "updated_at") val updated_at: String,
    @Json(name = "state") val state: State?,
    @Json(name = "parameters") val parameters: Parameters?,
    @Json(name = "webrtc_supported") val webrtcSupported: Boolean?
)
