/*
 * Maps a token response from snake_case JSON keys to properties through Moshi @Json names.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

/**
 * Only token_type is declared nullable, while expires_in and created_at hold Long numbers.
 */
public data class AuthorizationResponse(
    @Json(name = "access_token") var access_token: String,
    @Json(name = "token_type") var token_type: String?,
    @Json(name = "expires_in") var expires_in: Long,
    @Json(name = "refresh_token") var refresh_token: String,
    @Json(name = "created_at") var created_at: Long
)
