package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Истории измерений показаний
 */
data class History (
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "history") val history: List<HistoryItem>? = null
)
