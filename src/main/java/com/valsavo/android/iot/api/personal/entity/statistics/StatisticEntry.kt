/*
 * Maps one dated statistic row with an overall delta plus T1 to T4 deltas, any of which may be
 * null.
 */
package com.valsavo.android.iot.api.personal.entity.statistics

import com.squareup.moshi.Json

/**
 * Only date is non-nullable, and each delta_Tn key maps to a camel-case property.
 */
data class StatisticEntry(@Json(name = "date") val date: String,
                          @Json(name = "delta") val delta: Float?,
                          @Json(name = "delta_T1") val deltaT1: Float?,
                          @Json(name = "delta_T2") val deltaT2: Float?,
                          @Json(name = "delta_T3") val deltaT3: Float?,
                          @Json(name = "delta_T4") val deltaT4: Float?)
