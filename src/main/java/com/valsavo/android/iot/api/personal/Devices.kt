/*
 * Declares the Retrofit calls for the devices of one home: a paged device list, a paged event log
 * per device, and five writes that all PATCH the same parameters endpoint. The writes differ only
 * in what they send. That is is_hidden, is_favorite or room alone, name, room and icon together as
 * query parameters, or a DeviceOrderRequestBody as JSON. Every call returns a Response, so a
 * non-2xx status reaches the caller instead of throwing.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * By default getIotDevices asks the server to leave out the Cameras::Device model type and fetches
 * page 1 of 25. getDeviceEventLog drops createdAtLt or createdAtGt from the URL when it is null,
 * because Retrofit omits null query values. With both null, the log has no date bound. All paths
 * start with a slash, so they resolve from the host root.
 */
interface Devices {
    /**
     * Return IOT devices
     */
    @GET("/api/personal/v1/homes/{home_id}/devices")
    suspend fun getIotDevices(
        @Path("home_id") houseId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 25,
        @Query("q[model_type_not_eq]") model_type_eq: String = "Cameras::Device"
    ): Response<List<IotDevice>>

    /**
     * Update the visibility of the IOT device
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceVisibility(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_hidden") isHidden: Boolean
    ): Response<IotDevice>

    /**
     * Update the IOT device to be in favorites
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceFavorite(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Query("is_favorite") isFavorite: Boolean
    ): Response<IotDevice>

    /**
     * Update the IOT device parameters
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceParameters(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Query("name") name: String,
        @Query("room") room: String,
        @Query("icon") icon: String
    ): Response<IotDevice>

    /**
     * Attach device to a room
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDeviceRoom(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Query("room") room: String
    ): Response<IotDevice>

    /**
     * Get device event log
     */
    @GET("/api/personal/v1/homes/{home_id}/devices/{device_id}/events")
    suspend fun getDeviceEventLog(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 50,
        @Query("created_at_lt") createdAtLt: String?,
        @Query("created_at_gt") createdAtGt: String?
    ): Response<List<DeviceEvent>>

    /**
     * Update the order of devices in the list
     */
    @PATCH("/api/personal/v1/homes/{home_id}/devices/{device_id}/parameters")
    suspend fun updateDevicePositions(
        @Path("home_id")houseId: String,
        @Path("device_id") deviceId: String,
        @Body deviceOrderRequestBody: DeviceOrderRequestBody
    ): Response<IotDevice>
}
