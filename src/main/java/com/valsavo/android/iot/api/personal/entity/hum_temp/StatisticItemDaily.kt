/*
 * One dated entry in StatisticDaily.statistics, holding minimum, maximum and median values that
 * Moshi reads from snake_case keys.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

import com.squareup.moshi.Json

data class StatisticItemDaily (
    @Json(name = "date") val date: String? = null,
    @Json(name = "value_min") val valueMin: Double? = null,
    @Json(name = "value_max") val valueMax: Double? = null,
    @Json(name = "value_median") val valueMedian: Double? = null
)
