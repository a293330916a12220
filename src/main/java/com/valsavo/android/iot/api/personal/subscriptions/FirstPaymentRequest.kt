/*
 * Invoice body from firstPayment: type add_account_service_plan, params give home and plan.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

data class FirstPaymentRequest(
  @Json(name = "type")
  val type: String,
  @Json(name = "params")
  val params: FirstPaymentRequestParams
)
