package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Показания
 */
data class HistoryItem (
    @Json(name = "date") val date: String? = null,
    @Json(name = "value") val value: Double? = null
)
