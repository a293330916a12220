/*
 * Moshi-mapped camera state: a status plus snapshot and RTSP stream URLs, each of which may be
 * null.
 */
package com.valsavo.android.iot.api.personal.entity.iotcameras

import com.squareup.moshi.Json

data class State(
        @Json(name = "status") val status: String?,
        @Json(name = "live_snapshot_url") val live_snapshot_url: String?,
        @Json(name = "rtsp_url") val rtsp_url: String?
)
