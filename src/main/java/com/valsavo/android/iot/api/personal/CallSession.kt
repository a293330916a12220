/*
 * Declares the Retrofit calls for a live call session: taking or ending a call by id, and reading
 * the current session.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.ActiveCallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CallSession {

    /** Take a call */
    @POST("api/personal/v1/call_sessions/{id}/pickup")
    suspend fun pickup(@Path("id") id: Int): Response<ResponseBody>

    /** End a call */
    @POST("api/personal/v1/call_sessions/{id}/hangup")
    suspend fun hangup(@Path("id") id: Int): Response<ResponseBody>

    /**
     * Unlike pickup and hangup, this returns the parsed body rather than a Response, so Retrofit
     * throws HttpException on a non-2xx reply.
     */
    @GET("api/personal/v1/call_sessions/current")
    suspend fun activeSession(): ActiveCallSession

}
