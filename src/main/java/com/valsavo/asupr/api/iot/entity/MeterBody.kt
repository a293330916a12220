/*
 * Gson serializes these meter fields under snake_case keys, most shared with Meter, adding
 * client_id and uspd_device_serial.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Both uspd_device_serial and uspd_device_id are nullable, and the id is a String here although
 * Meter reads it as an Int.
 */
data class MeterBody(

    @SerializedName("area")
    val area: String,

    @SerializedName("geo_unit_id")
    val geoUnitId: Int,

    @SerializedName("kind")
    val kind: String,

    @SerializedName("meter_model_id")
    val meterModelId: Int,

    @SerializedName("pipe_identifier")
    val pipeIdentifier: Int?,

    @SerializedName("serial")
    val serial: String,

    @SerializedName("uspd_device_serial")
    val uspdDeviceSerial: String?,

    @SerializedName("uspd_device_id")
    val uspdDeviceId: String?,

    @SerializedName("start_value")
    val startValue: Float,

    @SerializedName("client_id")
    val clientId: Int,

    @SerializedName("polling_profile_attributes")
    val meterProfileAttributes: PollingProfileAttributes?
)
