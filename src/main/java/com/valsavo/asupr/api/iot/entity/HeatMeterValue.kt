/*
 * Gson-mapped heat meter reading that fills the MeterValue contract through its overridden
 * createdAt, id, meterId and updatedAt.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson sets absent JSON fields to null without Kotlin's checks, even for non-null createdAt.
 * Volume arrives as a string, unlike the numeric temperatures and energies.
 */
data class HeatMeterValue(
    @SerializedName("battery_charge") val batteryCharge: Int?,
    @SerializedName("battery_voltage") val batteryVoltage: Double?,
    @SerializedName("created_at") override val createdAt: String,
    @SerializedName("e_sum_cold") val eSumCold: Double?,
    @SerializedName("e_sum_heat") val eSumHeat: Double?,
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("id") override val id: Int,
    @SerializedName("meter_id") override val meterId: Int,
    @SerializedName("pr_device_id") val prDeviceId: Int?,
    @SerializedName("temp_in") val tempIn: Double?,
    @SerializedName("temp_out") val tempOut: Double?,
    @SerializedName("updated_at") override val updatedAt: String?,
    @SerializedName("uspd_device_id") val uspdDeviceId: Int?,
    @SerializedName("volume") val volume: String?
) : MeterValue
