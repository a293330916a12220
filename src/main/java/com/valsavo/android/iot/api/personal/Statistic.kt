/*
 * Retrofit interface that fetches a home's meter statistics for a date range as a list.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.statistics.MeterStatistic
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Statistic {
    /**
     * Uses start_date and end_date rather than the day_from and day_to used by the device
     * statistics. A null kind is left out of the query.
     */
    @GET("/api/personal/v1/homes/{home_id}/meters_statistic")
    suspend fun getMeterStatistic(
        @Path("home_id") houseId: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("kind") kind: String?
    ): Response<List<MeterStatistic>>

}
