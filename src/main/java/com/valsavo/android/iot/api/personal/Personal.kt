/*
 * Retrofit interface that fetches InfoPersonal from /api/v1/me, outside the /api/personal/v1
 * prefix the other interfaces use.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.InfoPersonal
import retrofit2.Response
import retrofit2.http.GET

interface Personal {

    @GET("/api/v1/me")
    suspend fun info(): Response<InfoPersonal>
}
