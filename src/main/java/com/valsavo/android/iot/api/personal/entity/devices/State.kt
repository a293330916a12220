/*
 * Holds a device's reported state through a generated Moshi adapter; Moshi has no built-in Date
 * adapter, so lastActivity needs one registered, while readings and battery stay as raw strings.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class State(
    @Json(name = "status") var status: String?,
    @Json(name = "is_alarm") var isAlarm: Boolean?,
    @Json(name = "error_code") var errorCode: Int?,
    @Json(name = "last_activity") var lastActivity: Date?,
    @Json(name = "current_value") var currentValue: String?,
    @Json(name = "month_value") var monthValue: String?,
    @Json(name = "units") var units: String?,
    @Json(name = "battery") var battery: String?,
)
