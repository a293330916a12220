/*
 * Exposes the home-device endpoints on IOTApi, passing each argument in order to the devices
 * service. The update wrappers leave their return type inferred as Response<IotDevice>.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrderRequestBody
import com.valsavo.android.iot.api.personal.entity.devices.IotDevice
import retrofit2.Response

/**
 * No model type is passed, so the service default always applies and Cameras::Device entries are
 * filtered out. The defaults send page=1&per_page=25.
 */
suspend fun IOTApi.getIotDevices(
    houseId: String,
    page: Int = 1,
    perPage: Int = 25
): Response<List<IotDevice>> = devices.getIotDevices(houseId, page, perPage)

suspend fun IOTApi.updateDeviceVisibility(houseId: String, deviceId: String, isHidden: Boolean) =
    devices.updateDeviceVisibility(houseId, deviceId, isHidden)

suspend fun IOTApi.updateDeviceFavorite(houseId: String, deviceId: String, isFavorite: Boolean) =
    devices.updateDeviceFavorite(houseId, deviceId, isFavorite)

suspend fun IOTApi.updateDeviceParameters(
    houseId: String,
    deviceId: String,
    name: String,
    room: String,
    icon: String
) = devices.updateDeviceParameters(houseId, deviceId, name, room, icon)

suspend fun IOTApi.updateDevicePositions(
    houseId: String,
    deviceId: String,
    deviceOrderRequestBody: DeviceOrderRequestBody
) = devices.updateDevicePositions(houseId, deviceId, deviceOrderRequestBody)

suspend fun IOTApi.updateDeviceRoom(houseId: String, deviceId: String, room: String) =
    devices.updateDeviceRoom(houseId, deviceId, room)

/**
 * Both date bounds default to null and are then left out of the query. So a call with only houseId
 * and deviceId asks for page 1 of 50 events with no date filter.
 */
suspend fun IOTApi.getDeviceEventLog(
    houseId: String,
    deviceId: String,
    page: Int = 1,
    perPage: Int = 50,
    createdAtLt: String? = null,
    createdAtGt: String? = null
): Response<List<DeviceEvent>> = devices.getDeviceEventLog(houseId, deviceId, page, perPage, createdAtLt, createdAtGt)
