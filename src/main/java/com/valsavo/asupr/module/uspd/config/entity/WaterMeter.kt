/*
 * Holds one water meter reading that Gson maps field by field from JSON keys of the same names;
 * serial alone is a Long.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.annotations.SerializedName

data class WaterMeter(
    @SerializedName("battery")
    val battery: Int,
    @SerializedName("flags")
    val flags: Int,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("serial")
    val serial: Long,
    @SerializedName("total")
    val total: Int,
    @SerializedName("trxid")
    val trxid: Int,
    @SerializedName("ts")
    val ts: Int
)
