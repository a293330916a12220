/*
 * Polling profile settings as Gson maps them; the port key is the only one kept.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class PollingProfileAttributes(
  @SerializedName("port")
  val port: Int,
)
