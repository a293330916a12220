/*
 * Wraps a CustomerDevice under the single customer_device JSON key.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class CustomerDeviceBody(
    @Json(name = "customer_device")
    val customerDevice: CustomerDevice
)
