/*
 * Wraps the customer-device and push-settings endpoints as IOTApi extensions. It also keeps a
 * local copy of the customer device as JSON under one preferences key. The wrappers only forward
 * their arguments, except updatePushToken, which wraps the raw string in a Token body. Nothing
 * here refreshes the cached copy after a server update or delete, so callers set it themselves.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.CustomerDeviceBody
import com.valsavo.android.iot.api.personal.entity.FullCustomerDevice
import com.valsavo.android.iot.api.personal.entity.NewPushSettings
import com.valsavo.android.iot.api.personal.entity.RequestPushSettings
import com.valsavo.android.iot.api.personal.entity.Token
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import retrofit2.Response

private const val KEY_IOT_CUSTOMER_DEVICE: String = "iot_user_device"

/**
 * Built from the shared moshi instance; it both reads and writes the cached device.
 */
val jsonAdapter: JsonAdapter<FullCustomerDevice> =
    moshi.adapter(FullCustomerDevice::class.java)

suspend fun IOTApi.findCustomerDevice(
    uid: String
): List<FullCustomerDevice> = customerDevice.searchCustomerDevice(uid)

suspend fun IOTApi.searchPushSettings(
    id: Int
): List<NewPushSettings> = customerDevice.searchPushSettings(id)

suspend fun IOTApi.createPushSettings(
    body: RequestPushSettings
): NewPushSettings = customerDevice.createCustomerDevice(body)

suspend fun IOTApi.updatePushToken(
    pushSettingsId: Int,
    token: String
): NewPushSettings = customerDevice.updatePushToken(pushSettingsId, Token(token = token))

suspend fun IOTApi.removeCutomerDevice(
    idPushSettings: Int
): Response<ResponseBody> = customerDevice.removeCutomerDevice(idPushSettings)

suspend fun IOTApi.updateCustomerDevice(
    id: Int,
    body: CustomerDeviceBody
): FullCustomerDevice = customerDevice.updateCustomerDevice(id, body)

/**
 * Sends the same push_settings DELETE as removeCutomerDevice. The customer_devices DELETE goes
 * through removeCustomerDeviceForce.
 */
suspend fun IOTApi.removeCustomerDevice(
    id: Int
): Response<ResponseBody> = customerDevice.removeCutomerDevice(id)

suspend fun IOTApi.removeCustomerDeviceForce(
    id: String
): Response<ResponseBody> = customerDevice.removeCutomerDeviceForce(id)

/** Customer device cached in preferences as JSON; null when missing or unreadable */
var IOTApi.fullCustomerDevice: FullCustomerDevice?
    get() = preferences.getString(KEY_IOT_CUSTOMER_DEVICE, null)?.let { rawValue ->
        try {
            jsonAdapter.fromJson(rawValue)
        } catch (ignored: Throwable) {
            // A corrupt or incompatible stored string reads back as null, the same as having no
            // cache.
            null
        }
    }
    set(value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(KEY_IOT_CUSTOMER_DEVICE, jsonAdapter.toJson(value)).apply()
    }
