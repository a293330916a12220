/*
 * Moshi data class for one device session, decoded from snake_case keys. Several keys are renamed
 * to shorter properties.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Only device_client_app is nullable. A JSON null for any other key makes decoding fail.
 */
data class ActiveSession(
    @Json(name = "active_time") val activeTime: String,
    @Json(name = "device_client_app") val clientApp: String?,
    @Json(name = "device_client_os") val clientOS: String,
    @Json(name = "device_client_uid") val clientUid: String,
    @Json(name = "device_client_version") val clientVersion: String,
    @Json(name = "device_name") val clientDeviceName: String,
    @Json(name = "last_oauth_access_token_id") val tokenId: Int,
    @Json(name = "location") val location: String,
    @Json(name = "remote_ip") val remoteIp: String
)
