/*
 * Extension functions on IOTApi that forward hum_temp statistic requests to its hum_temp_statistic
 * service. Each one turns the optional Type into its type string, so a null Type leaves the type
 * query out, because Retrofit drops null @Query values.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.StatisticDaily
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import retrofit2.Response

/**
 * Passes deviceId twice: once as the {id} path segment and once as the device query parameter.
 */
suspend fun IOTApi.getHumTempStatistic(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<Statistic> = hum_temp_statistic.getHumTempStatistic(houseId, deviceId, startDate, endDate, type?.type, deviceId)

/**
 * Unlike the other two, the daily call has no device query, so deviceId reaches the server only
 * through the path.
 */
suspend fun IOTApi.getHumTempStatisticDaily(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<StatisticDaily> = hum_temp_statistic.getHumTempStatisticDaily(houseId, deviceId, startDate, endDate, type?.type)

/**
 * Maps its arguments the same way as getHumTempStatistic, with deviceId filling both {id} and
 * device.
 */
suspend fun IOTApi.getHumTempStatisticHistory(
    houseId: String,
    deviceId: String,
    startDate: String,
    endDate: String,
    type: Type? = null
): Response<History> = hum_temp_statistic.getHumTempStatisticHistory(houseId, deviceId, startDate, endDate, type?.type, deviceId)
