package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

/**
 * Статистика
 */
data class Statistic (
    @Json(name = "id") val id: String? = null,
    @Json(name = "statistics") val statistics: List<StatisticItem>? = null,
    @Json(name = "value_min") val valueMin: Double? = null,
    @Json(name = "value_max") val valueMax: Double? = null,
    @Json(name = "value_median") val valueMedian: Double? = null,
    @Json(name = "unit") val unit: String? = null
)
