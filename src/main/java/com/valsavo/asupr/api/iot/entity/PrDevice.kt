/*
 * Device record as Gson maps it: a serial in a geo unit, with status, status time, creation and
 * update times all kept as raw strings.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

/**
 * uspdDeviceId is nullable, so a device may exist without that link.
 */
data class PrDevice(
  @field:SerializedName("created_at")
  val createdAt: String?,

  @field:SerializedName("geo_unit_id")
  val geoUnitId: Int,

  @field:SerializedName("id")
  val id: Int,

  @field:SerializedName("place")
  val place: String?,

  @field:SerializedName("serial")
  val serial: String,

  @field:SerializedName("status")
  val status: String?,

  @field:SerializedName("status_at")
  val statusAt: String?,

  @field:SerializedName("updated_at")
  val updatedAt: String?,

  @field:SerializedName("uspd_device_id")
  val uspdDeviceId: Int?
)
