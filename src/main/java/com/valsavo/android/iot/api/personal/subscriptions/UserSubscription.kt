package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

/**
 * Підписка юзера: тарифний план, оплачений для будинку
 */
data class UserSubscription(
  /**
   * Ід підписки
   */
  @Json(name = "id")
  val id: Int,

  /**
   * Ід будинку
   */
  @Json(name = "sh_home_id")
  val shHomeId: String?,

  /**
   * Ід тарифного плану
   */
  @Json(name = "service_plan_id")
  val servicePlanId: Int?,

  /**
   * Ід картки
   */
  @Json(name = "card_id")
  val cardId: Int?
)
