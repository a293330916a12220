/*
 * Holds a meter record as Gson reads it from JSON, each property bound to its snake_case key by
 * @SerializedName so the Kotlin names can differ from the keys.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Dates and timestamps stay raw strings, and start_value is a String here though MeterBody sends
 * it as a Float; polling_profile_attributes lands in meterProfileAttributes and may be null.
 */
data class Meter(
    @SerializedName("area")
    val area: String?,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("geo_unit_id")
    val geoUnitId: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("installed_on")
    val installedOn: String?,

    @SerializedName("issued_on")
    val issuedOn: String?,

    @SerializedName("kind")
    val kind: String?,

    @SerializedName("next_inspection_on")
    val nextInspectionOn: String?,

    @SerializedName("pipe_identifier")
    val pipeIdentifier: Int?,

    @SerializedName("pr_device_id")
    val prDeviceId: Int?,

    @SerializedName("serial")
    val serial: String,

    @SerializedName("start_value")
    val startValue: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("status_at")
    val statusAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("uspd_device_id")
    val uspdDeviceId: Int,

    @SerializedName("meter_model_id")
    val meterModelId: Int,

    @SerializedName("polling_profile_attributes")
    val meterProfileAttributes: PollingProfileAttributes?
)
