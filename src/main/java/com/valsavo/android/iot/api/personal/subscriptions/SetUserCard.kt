/*
 * Body setUserCard posts to cards/set_card, carrying the chosen card id.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class SetUserCard(
  @Json(name = "id")
  val id: Int
)
