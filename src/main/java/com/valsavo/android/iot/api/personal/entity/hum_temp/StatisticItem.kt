package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Показание статистики
 */
data class StatisticItem (
    @Json(name = "date") val date: String? = null,
    @Json(name = "value") val value: Double? = null
)
