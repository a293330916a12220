/*
 * Retrofit interface for relay endpoints. It covers a paged relay list per home, unlocking a relay
 * and fetching its WebRTC token by numeric id, and two update_or_create POSTs for per-user
 * intercom and relay settings. It also adds an apartment by key. Calls without a typed model
 * return a raw ResponseBody.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.KeyParams
import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.entity.UserIntercom
import com.valsavo.android.iot.api.personal.entity.UserRelay
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Intercoms {

    @GET("/api/personal/v1/homes/{home_id}/relays")
    suspend fun getIntercoms(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25
    ): Response<List<Relay>>

    /**
     * This path and the two update_or_create paths have no leading slash. Retrofit therefore
     * resolves them under the base URL's path, while the paths with a leading slash resolve from
     * the host root.
     */
    @POST("api/personal/v1/relays/{id}/unlock")
    suspend fun unlockRelay(
        @Path("id") id: Int
    ): Response<ResponseBody>

    @GET("/api/personal/v1/relays/{id}/webrtc_token")
    suspend fun getRelayWebRtcToken(
        @Path("id") id: Int
    ): Response<WebRtcToken>

    /**
     * Keyed by intercom_id, while the users_relays call below is keyed by relay id. Both POST the
     * whole settings object as the body.
     */
    @POST("api/personal/v1/users_intercoms/{intercom_id}/update_or_create")
    suspend fun changeRelayIntercomSettings(
        @Path("intercom_id") intercomId: Int,
        @Body userIntercom: UserIntercom
    ): Response<ResponseBody>

    @POST("api/personal/v1/users_relays/{id}/update_or_create")
    suspend fun changeRelayUserSettings(
        @Path("id") id: Int,
        @Body userRelay: UserRelay
    ): Response<ResponseBody>

    /**
     * The only call here with no id in the path; the key data travel in the KeyParams body.
     */
    @POST("/api/personal/v1/geo_units_users/add_key")
    suspend fun addApartmentByKey(
        @Body bodyKeyParams: KeyParams
    ): Response<ResponseBody>
}
