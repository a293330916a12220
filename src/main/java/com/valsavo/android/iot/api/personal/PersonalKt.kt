/*
 * IOTApi extension that returns the personal service's info() response unchanged.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.InfoPersonal
import retrofit2.Response

suspend fun IOTApi.infoPersonal(): Response<InfoPersonal> = personal.info()
