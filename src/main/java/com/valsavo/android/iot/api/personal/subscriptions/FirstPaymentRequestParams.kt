/*
 * Nested params object serialized under the sh_home_id and service_plan_id JSON keys.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class FirstPaymentRequestParams(
  @Json(name = "sh_home_id")
  val shHomeId: String,
  @Json(name = "service_plan_id")
  val servicePlanId: Int
)
