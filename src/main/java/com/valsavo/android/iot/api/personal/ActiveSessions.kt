/*
 * Declares the Retrofit endpoints for listing the user's sessions, revoking one, all but the
 * current one, or the current one, and deleting the account; every call returns the raw Response,
 * so callers must check the status code themselves.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.ActiveSessionDataHolder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ActiveSessions {

    @GET("api/general/v1/user_sessions")
    suspend fun activeSessions(): Response<ActiveSessionDataHolder>

    @DELETE("api/general/v1/user_sessions/{id}")
    suspend fun deleteSessionById(@Path("id") id: Int): Response<ResponseBody>

    @DELETE("api/general/v1/user_sessions/revoke_all_wo_current")
    suspend fun deleteAllSessionsWithoutCurrent(): Response<ResponseBody>

    @DELETE("api/general/v1/user_sessions/revoke_current")
    suspend fun revokeToken(): Response<ResponseBody>

    /**
     * Typed as Response<Void>, so no body is converted and only the status carries information.
     */
    @DELETE("api/general/v1/users/me")
    suspend fun removeAccount(): Response<Void>
}
