/*
 * IOTApi extension that forwards meter statistics requests. kind defaults to null, which omits the
 * kind filter from the request entirely.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.statistics.MeterStatistic
import retrofit2.Response

suspend fun IOTApi.getMeterStatistic(
    houseId: String,
    startDate: String,
    endDate: String,
    kind: String? = null
): Response<List<MeterStatistic>> = statistic.getMeterStatistic(houseId, startDate, endDate, kind)
