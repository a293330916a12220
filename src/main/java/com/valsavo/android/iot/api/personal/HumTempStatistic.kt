/*
 * Retrofit interface for three GET endpoints under one device of a home. All three share home_id
 * and id in the path, day_from and day_to query dates and an optional type. Two of them also take
 * a device query. Retrofit generates the implementation, and the IOTApi extensions in this package
 * call these methods with the values filled in.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.hum_temp.History
import com.valsavo.android.iot.api.personal.entity.hum_temp.Statistic
import com.valsavo.android.iot.api.personal.entity.hum_temp.StatisticDaily
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HumTempStatistic {

    /**
     * A null type is left out of the query string, and idDeviceV5 is sent as the device parameter.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic")
    suspend fun getHumTempStatistic(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<Statistic>

    /**
     * Has no device query, so only the {id} path segment identifies the device.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic_daily")
    suspend fun getHumTempStatisticDaily(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
    ): Response<StatisticDaily>

    /**
     * Takes the same parameters as getHumTempStatistic and differs only in the statistic_history
     * path and the History result.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{id}/statistic_history")
    suspend fun getHumTempStatisticHistory(
        @Path("home_id") houseId: String,
        @Path("id") id: String,
        @Query("day_from") startDate: String,
        @Query("day_to") endDate: String,
        @Query("type") type: String?,
        @Query("device") idDeviceV5: String
    ): Response<History>
}
