/*
 * Moshi-mapped push-settings record; event, service and token are required, while id defaults to
 * null and may be left out when one is built in code.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class PushSettingsAttribute(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "event") val event: String,
    @Json(name = "service") val service: String,
    @Json(name = "token") val token: String
)
