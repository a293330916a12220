/*
 * Retrofit interface for a home's devices: a paged device list filtered by model type, five PATCH
 * calls and a WebRTC token fetch. The PATCH calls all target the same parameters URL and differ
 * only in the single value each one sends. Four of them send it as a query parameter and one sends
 * it as a request body. Every PATCH returns the device as an IotDevice.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.IOTCameraEntity
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface IOTCameras {

    /**
     * By default this fetches page 1 with 25 items. The q[model_type_eq] query keeps the
     * Cameras::Device filter unless a caller overrides it.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getCameras(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IOTCameraEntity>>

    /**
     * All five PATCH methods share this URL. Retrofit sends only the query or body each one
     * declares, so each request carries exactly one value.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceName(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("name") name: String
    ): Response<IotDevice>

    /**
     * Unlike the other PATCH calls, this one sends its DeviceOrderRequestBody as the request body
     * instead of as a query parameter.
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDevicePositions(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Body deviceOrderRequestBody: DeviceOrderRequestBody
    ): Response<IotDevice>

    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceRoom(
        @Path("home_id") houseId: String,
        @Path("device_id") deviceId: String,
        @Query("room") room: String
    ): Response<IotDevice>

    /**
     * The Kotlin parameter is named id, but it fills the {device_id} path segment, just as the
     * PATCH calls do.
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{device_id}/webrtc_token")
    suspend fun getCameraWebRtcToken(
        @Path("home_id") houseId: String,
        @Path("device_id") id: String
    ): Response<WebRtcToken>
}
