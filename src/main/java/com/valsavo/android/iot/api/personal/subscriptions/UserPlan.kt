package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

/**
 * Тарифний план
 */
data class UserPlan(
  /**
   * Ід тарифного плану
   */
  @Json(name = "id")
  val id: Int,

  /**
   * Код валюти
   */
  @Json(name = "currency")
  val currency: String?,

  /**
   * Опис тарифного плану
   */
  @Json(name = "description")
  val description: String?,

  /**
   * Назва тарифного плану
   */
  @Json(name = "name")
  val name: String?,

  /**
   * Період оплати
   */
  @Json(name = "period")
  val period: String?,

  /**
   * Ціна
   */
  @Json(name = "price")
  val price: Float?,

  /**
   * Ліміт облич
   */
  @Json(name = "faces_limit")
  val facesLimit: Int,

  /**
   * Ліміт гостей
   */
  @Json(name = "guests_limit")
  val guestsLimit: Int,

  /**
   * Список ідентифікаторів будинків
   */
  @Json(name = "sh_homes_list")
  val shHomesList: List<String>?
)
