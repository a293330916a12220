/*
 * Holds one heat meter reading: battery, flow, power, temperatures, accumulated heat and volume,
 * plus protocol, serial, transaction id and timestamp.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the snake_case key named in its annotation.
 */
data class HeatMeter(
    @SerializedName("battery") val battery: Int,
    @SerializedName("flags") val flags: Int,
    @SerializedName("flow") val flow: Int,
    @SerializedName("power") val power: Int,
    @SerializedName("protocol") val protocol: String,
    @SerializedName("serial") val serial: Int,
    @SerializedName("sum_heat") val sumHeat: Double,
    @SerializedName("temp_in") val tempIn: Double,
    @SerializedName("temp_out") val tempOut: Double,
    @SerializedName("trxid") val trxid: Int,
    @SerializedName("ts") val ts: Int,
    @SerializedName("volume") val volume: Double
)
