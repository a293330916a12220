package com.valsavo.android.iot.api.personal.subscriptions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.ResponseBody

/**
 * Робота з підписками та картками юзера
 */
interface Subscriptions {

  /**
   * Отримання підписок юзера
   */
  @GET("/api/personal/v1/account_service_plans")
  suspend fun getUserSubscriptions(): Response<List<UserSubscription>>

  /**
   * Отримання списку доступних тарифних планів
   */
  @GET("/api/personal/v1/service_plans")
  suspend fun getAvailablePlans(@Query("locale") locale: String): Response<List<UserPlan>>

  /**
   * Отримання списку карт юзера
   */
  @GET("/api/personal/v1/cards")
  suspend fun getUserCards(): Response<List<UserCard>>

  /**
   * Вибір картки юзера
   */
  @POST("/api/personal/v1/cards/set_card")
  suspend fun setUserCard(@Body body: SetUserCard): Response<ResponseBody>

  /**
   * Перший платіж
   */
  @POST("/api/personal/v1/invoices")
  suspend fun firstPayment(@Body body: FirstPaymentRequest): Response<PaymentResponse>

  /**
   * Оплата збереженою карткою
   */
  @POST("/api/personal/v1/account_service_plans")
  suspend fun paymentSavedCard(
    @Query("sh_home_id") shHomeId: String,
    @Query("service_plan_id") servicePlanId: Int,
    @Query("card_id") cardId: Int
  ): Response<UserSubscription>

  /**
   * Створення платежу для додавання картки
   */
  @POST("/api/personal/v1/invoices")
  suspend fun addCard(@Body body: AddCardRequest): Response<PaymentResponse>

  /**
   * Видалення підписки юзера
   */
  @DELETE("/api/personal/v1/account_service_plans/{id}")
  suspend fun discardSubscription(@Path("id") subscriptionId: Int): Response<UserSubscription>

  /**
   * Видалити карту
   */
  @DELETE("/api/personal/v1/cards/{id}")
  suspend fun removeUserCard(@Path("id") cardId: Int): Response<ResponseBody>
}
