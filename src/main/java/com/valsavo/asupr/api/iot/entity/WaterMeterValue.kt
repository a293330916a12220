package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps this from JSON. Every property except meterId comes from MeterValue. Battery and
 * alarm/tamper timestamps may be absent, so they are nullable.
 */
data class WaterMeterValue(
    @SerializedName("battery_charge")
    override val batteryCharge: Int?,
    @SerializedName("battery_voltage")
    override val batteryVoltage: Double?,
    @SerializedName("created_at")
    override val createdAt: String,
    @SerializedName("current_coefficient")
    override val currentCoefficient: Int,
    @SerializedName("id")
    override val id: Int,
    @SerializedName("magnetic_alarmed")
    override val magneticAlarmed: Int,
    @SerializedName("magnetic_alarmed_at")
    override val magneticAlarmedAt: String?,
    @SerializedName("meter_id")
    val meterId: Int,
    @SerializedName("raw_value")
    override val rawValue: String,
    @SerializedName("value")
    override val value: Double,
    @SerializedName("tampered")
    override val tampered: Int,
    @SerializedName("tampered_at")
    override val tamperedAt: String?,
    @SerializedName("updated_at")
    override val updatedAt: String,
) : MeterValue
