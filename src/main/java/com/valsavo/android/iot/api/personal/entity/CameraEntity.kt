/*
 * Describes one camera as a Moshi-mapped JSON object.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Both URL fields are nullable, so callers must check for null before using them.
 */
data class CameraEntity(
    @Json(name = "geo_unit_short_name") val geoUnitShortName: String,
    @Json(name = "id") val id: Int,
    @Json(name = "live_snapshot_url") val liveSnapshotUrl: String?,
    @Json(name = "name") val name: String,
    @Json(name = "rtsp_url") val rtspUrl: String?
)
