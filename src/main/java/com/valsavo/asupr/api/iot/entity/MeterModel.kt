/*
 * Holds one meter model as Gson maps it from JSON, with each property bound to the snake_case key
 * in its annotation. Only area, id, meterResource and name are typed non-null.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * Coefficient arrives as a String, so any numeric use has to parse it first.
 */
data class MeterModel(

  @SerializedName("area")
  val area: String,

  @SerializedName("coefficient")
  val coefficient: String?,

  @SerializedName("id")
  val id: Int,

  @SerializedName("inspection_interval")
  val inspectionInterval: Int?,

  @SerializedName("manufacturer")
  val manufacturer: String?,

  @SerializedName("meter_resource")
  val meterResource: String,

  @SerializedName("meter_type")
  val meterType: String?,

  @SerializedName("name")
  val name: String,

  @SerializedName("tariff")
  val tariff: String?,

  @SerializedName("unit")
  val unit: String?,

  @SerializedName("vendor")
  val vendor: String?
)
