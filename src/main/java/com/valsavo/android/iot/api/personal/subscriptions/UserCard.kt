package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

/**
 * Only id and isActive are non-null. The token, card digits, type and expiry may be absent.
 */
data class UserCard(
  /**
   * Ід картки
   */
  @Json(name = "id")
  val id: Int,

  /**
   * Токен карти
   */
  @Json(name = "token")
  val token: String?,

  /**
   * Перші цифри
   */
  @Json(name = "card_first_six")
  val cardFirstSix: String?,

  /**
   * Останні цифри
   */
  @Json(name = "card_last_four")
  val cardLastFour: String?,

  /**
   * Тип картки
   */
  @Json(name = "card_type")
  val cardType: String?,

  /**
   * Термін дії картки
   */
  @Json(name = "card_exp_date")
  val cardExpDate: String?,

  /**
   * Чи є активною карточка
   */
  @Json(name = "is_active")
  val isActive: Boolean
)
