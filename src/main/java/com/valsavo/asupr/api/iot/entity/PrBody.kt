/*
 * JSON object with keys geo_unit_id, serial, client_id and place, mapped by Gson; only place is
 * nullable.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class PrBody(
  @field:SerializedName("geo_unit_id")
  val geoUnitId: Int,

  @field:SerializedName("serial")
  val serial: String,

  @field:SerializedName("client_id")
  val clientId: Int,

  @field:SerializedName("place")
  val place: String?,
)
