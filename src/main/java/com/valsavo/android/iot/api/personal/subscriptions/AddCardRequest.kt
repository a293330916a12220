/*
 * Body that IOTApi.addCard posts to invoices with type add_card.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class AddCardRequest(
  @Json(name = "type")
  val type: String
)
