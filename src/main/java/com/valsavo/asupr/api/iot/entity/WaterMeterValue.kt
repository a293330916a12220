package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps this from JSON. createdAt, id, meterId and updatedAt come from MeterValue. Battery and
 * alarm/tamper timestamps may be absent, so they are nullable.
 */
data class WaterMeterValue(
    @SerializedName("battery_charge")
    val batteryCharge: Int?,
    @SerializedName("battery_voltage")
    val batteryVoltage: Double?,
    @SerializedName("created_at")
    override val createdAt: String,
    @SerializedName("current_coefficient")
    val currentCoefficient: Int,
    @SerializedName("id")
    override val id: Int,
    @SerializedName("magnetic_alarmed")
    val magneticAlarmed: Int,
    @SerializedName("magnetic_alarmed_at")
    val magneticAlarmedAt: String?,
    @SerializedName("meter_id")
    override val meterId: Int,
    @SerializedName("raw_value")
    val rawValue: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("tampered")
    val tampered: Int,
    @SerializedName("tampered_at")
    val tamperedAt: String?,
    @SerializedName("updated_at")
    override val updatedAt: String,
) : MeterValue
