/*
 * Moshi model holding a nullable WebRTC token string read from JSON.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class WebRtcToken(@Json(name = "token") val token: String?)
