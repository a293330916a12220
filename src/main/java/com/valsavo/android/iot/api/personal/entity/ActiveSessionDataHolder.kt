/*
 * Envelope that unwraps the JSON "data" array into ActiveSession entries.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class ActiveSessionDataHolder(
    @Json(name = "data")
    val dataList: List<ActiveSession>
)
