/*
 * Maps a JSON object that holds a single required token string.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Token(
    @Json(name = "token") val token: String
)
