/*
 * Request body that nests a DeviceOrder under the "device_order" JSON key.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json

data class DeviceOrderRequestBody(
    @Json(name = "device_order")
    val deviceOrder: DeviceOrder
)
