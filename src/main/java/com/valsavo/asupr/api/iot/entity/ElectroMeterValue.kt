/*
 * A Gson model of one electricity meter reading returned by IotApi.getElectroMeterValues,
 * implementing MeterValue's createdAt, id, meterId and updatedAt.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * t1 to t4, frequency, voltage and uspdDeviceId are nullable, while the MeterValue overrides are
 * not, and the timestamps stay unparsed strings.
 */
data class ElectroMeterValue(
    @SerializedName("created_at") override val createdAt: String,
    @SerializedName("frequency") val frequency: Double?,
    @SerializedName("id") override val id: Int,
    @SerializedName("meter_id") override val meterId: Int,
    @SerializedName("t1") val t1: Double?,
    @SerializedName("t2") val t2: Double?,
    @SerializedName("t3") val t3: Double?,
    @SerializedName("t4") val t4: Double?,
    @SerializedName("updated_at") override val updatedAt: String,
    @SerializedName("uspd_device_id") val uspdDeviceId: Int?,
    @SerializedName("voltage") val voltage: Double?,
) : MeterValue
