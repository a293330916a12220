/*
 * Moshi-mapped relay record that links its own id to an intercom and a geo unit, with optional
 * snapshot and RTSP URLs and SIP account fields.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Snapshot URL, RTSP URL, SIP proxy, SIP user, status and webrtcSupported are nullable; every
 * other property, including the nested IntercomSettings and UserSettings objects, is declared
 * non-null with no default.
 */
data class Relay(
    @Json(name = "id") val id: Int,
    @Json(name = "intercom_id") val intercomId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "live_snapshot_url") val liveSnapshotUrl: String?,
    @Json(name = "rtsp_url") val rtspUrl: String?,
    @Json(name = "intercom_settings") val intercomSettings: IntercomSettings,
    @Json(name = "is_face_detection") val isFaceDetection: Boolean,
    @Json(name = "geo_unit_id") val geoUnitId: Int,
    @Json(name = "geo_unit_short_name") val geoUnitShortName: String,
    @Json(name = "sip_account_proxy") val sipAccountProxy: String?,
    @Json(name = "sip_account_ex_user") val sipAccountExUser: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "user_settings") val userSettings: UserSettings,
    @Json(name = "webrtc_supported") val webrtcSupported: Boolean?,
)
