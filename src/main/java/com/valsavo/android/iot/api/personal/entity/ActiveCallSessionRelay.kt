/*
 * A relay entry nested inside a call session's target_relays array.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Both fields are non-null, so a JSON null fails decoding.
 */
data class ActiveCallSessionRelay(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String
)
