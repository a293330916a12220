/*
 * Moshi maps snake_case JSON keys onto these nullable, null-defaulted fields: a list of
 * StatisticItemDaily entries plus top-level minimum, maximum, median and unit.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class StatisticDaily (
    @Json(name = "id") val id: String? = null,
    @Json(name = "statistics") val statistics: List<StatisticItemDaily>? = null,
    @Json(name = "value_min") val valueMin: Double? = null,
    @Json(name = "value_max") val valueMax: Double? = null,
    @Json(name = "value_median") val valueMedian: Double? = null,
    @Json(name = "unit") val unit: String? = null
)
