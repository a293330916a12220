/*
 * Retrofit interface with a single GET that sends a serial as a query parameter and returns a
 * MeterResponse.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.meter.MeterResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface Meter {

    @GET("/api/personal/v1/meters/check_serial")
    suspend fun checkSerial(
        @Query("serial") serial: String
    ): Response<MeterResponse>
}
