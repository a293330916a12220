/*
 * Declares the Retrofit calls for two server records. A customer device is searched by uid and
 * updated or deleted by id. Push settings are searched, created, token-patched and deleted by id.
 * Calls that return a parsed type throw HttpException on a non-2xx status, while the deletes
 * return a Response for the caller to check.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CustomerDeviceBody
import com.valsavo.android.iot.api.personal.entity.FullCustomerDevice
import com.valsavo.android.iot.api.personal.entity.NewPushSettings
import com.valsavo.android.iot.api.personal.entity.RequestPushSettings
import com.valsavo.android.iot.api.personal.entity.Token
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerDevice {

    /**
     * q[uid_eq] filters by exact uid, but the reply is a list, so callers must handle zero or
     * several matches.
     */
    @GET("api/personal/v1/customer_devices")
    suspend fun searchCustomerDevice(
        @Query("q[uid_eq]") uid: String
    ): List<FullCustomerDevice>

    /**
     * The leading slash makes Retrofit resolve this path from the host root. The other
     * push_settings paths here resolve under the base URL.
     */
    @GET("/api/general/v1/push_settings")
    suspend fun searchPushSettings(
        @Query("q[id_eq]") id: Int
    ): List<NewPushSettings>

    @POST("api/general/v1/push_settings")
    suspend fun createCustomerDevice(
        @Body body: RequestPushSettings
    ): NewPushSettings

    @PATCH("api/general/v1/push_settings/{id}")
    suspend fun updatePushToken(
        @Path("id") pushSettingsId: Int,
        @Body token: Token
    ): NewPushSettings

    @DELETE("api/general/v1/push_settings/{id}")
    suspend fun removeCutomerDevice(
        @Path("id") idPushSettings: Int
    ): Response<ResponseBody>

    @PATCH("api/personal/v1/customer_devices/{id}")
    suspend fun updateCustomerDevice(
        @Path("id") id: Int,
        @Body body: CustomerDeviceBody
    ): FullCustomerDevice

    /**
     * The id path segment is filled from a String and sent as given.
     */
    @DELETE("api/personal/v1/customer_devices/{id}")
    suspend fun removeCutomerDeviceForce(
        @Path("id") uid: String
    ): Response<ResponseBody>
}
