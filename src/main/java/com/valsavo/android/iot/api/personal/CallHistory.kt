/*
 * Declares the call-history endpoints: a paged listing, two listings bounded by notified_at, and
 * deletion by id. The listings return the decoded list directly, so a non-2xx status is thrown as
 * an HttpException.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CallSession
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CallHistory {

    /**
     * The defaults give 20 items per page, newest created first. iotId comes after the defaulted
     * parameters, so callers must pass it by name to keep those defaults.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionPage(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionLteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_lteq]") notifiedAtLteq: String,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    /**
     * Mirrors callSessionLteq but uses a lower bound on notified_at, still sorted newest first.
     */
    @GET("api/personal/v1/call_sessions")
    suspend fun callSessionGteq(
        @Query("per_page") perPage: Int = 50,
        @Query("q[notified_at_gteq]") notifiedAtGteq: String,
        @Query("q[s]") sort: String = "created_at DESC",
        @Query("q[geo_unit_geo_units_users_id_eq]") iotId: String
    ): List<CallSession>

    @DELETE("api/personal/v1/call_sessions/{id}")
    suspend fun deleteCallSession(@Path("id") id: Int): Response<ResponseBody>
}
