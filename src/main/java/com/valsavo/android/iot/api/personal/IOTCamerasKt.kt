/*
 * Extension functions on IOTApi that forward to its iotcameras service one-to-one, passing their
 * arguments through unchanged. Only the list call adds defaults of its own, and it relies on the
 * service's default model-type filter.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.IOTCameraEntity
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response

/**
 * Never passes model_type_eq, so the service's default Cameras::Device filter always applies.
 * Paging defaults to page 1 with 25 items per page.
 */
suspend fun IOTApi.getIOTCameras(houseId: String, page: Int = 1, perPage: Int = 25): Response<List<IOTCameraEntity>> =
    iotcameras.getCameras(houseId, page, perPage)

/**
 * Each update wrapper sends a single field. Changing visibility and favorite status together
 * therefore takes two separate requests.
 */
suspend fun IOTApi.updateIOTCamerasVisibility(houseId: String, deviceId: String, isHidden: Boolean): Response<IotDevice> =
    iotcameras.updateDeviceVisibility(houseId, deviceId, isHidden)

suspend fun IOTApi.updateIOTCamerasFavorite(houseId: String, deviceId: String, isFavorite: Boolean): Response<IotDevice> =
    iotcameras.updateDeviceFavorite(houseId, deviceId, isFavorite)

suspend fun IOTApi.updateIOTCamerasName(houseId: String, deviceId: String, name: String): Response<IotDevice> =
    iotcameras.updateDeviceName(houseId, deviceId, name)

/**
 * The order object is forwarded as it is and goes out as the PATCH request body.
 */
suspend fun IOTApi.updateIOTCameraPosition(
    houseId: String,
    deviceId: String,
    deviceOrderRequestBody: DeviceOrderRequestBody
): Response<IotDevice> = iotcameras.updateDevicePositions(houseId, deviceId, deviceOrderRequestBody)

suspend fun IOTApi.updateIOTCameraRoom(
    houseId: String,
    deviceId: String,
    room: String
): Response<IotDevice> = iotcameras.updateDeviceRoom(houseId, deviceId, room)

/**
 * The id argument is placed in the {device_id} path segment.
 */
suspend fun IOTApi.getCameraWebRtcToken(houseId: String, id: String): Response<WebRtcToken> =
    iotcameras.getCameraWebRtcToken(houseId, id)
