/*
 * Maps a meter's statistic entries, consumption and unit from JSON.
 */
package com.valsavo.android.iot.api.personal.entity.statistics

import com.squareup.moshi.Json

/**
 * The JSON key statistic fills the data property, and no field here is nullable.
 */
data class MeterStatistic(@Json(name = "id") val id: String,
                          @Json(name = "statistic") val data: List<StatisticEntry>,
                          @Json(name = "consumption") val consumption: Float,
                          @Json(name = "unit") val unit: String
)
