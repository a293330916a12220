/*
 * IOTApi extension that forwards a serial check unchanged to its meter service.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.meter.MeterResponse
import retrofit2.Response

suspend fun IOTApi.checkSerial(
    serial: String,
): Response<MeterResponse> = meter.checkSerial(serial)
