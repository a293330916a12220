/*
 * Extension functions on IOTApi that forward to the subscriptions Retrofit service and build
 * request bodies where an endpoint needs one. They return the raw Retrofit Response, so callers
 * check success and read error bodies themselves.
 */
@file:JvmName("SubscriptionsKt")

package com.valsavo.android.iot.api.personal.subscriptions

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions

suspend fun IOTApi.getUserSubscriptions() = subscriptions.getUserSubscriptions()

suspend fun IOTApi.getAvailablePlans(locale: String) = subscriptions.getAvailablePlans(locale)

suspend fun IOTApi.getUserCards() = subscriptions.getUserCards()

suspend fun IOTApi.setUserCard(id: Int) = subscriptions.setUserCard(SetUserCard(id = id))

/**
 * The fixed type add_account_service_plan marks this invoice as buying a plan for the given home.
 */
suspend fun IOTApi.firstPayment(shHomeId: String, servicePlanId: Int) = subscriptions.firstPayment(
  FirstPaymentRequest(
    type = "add_account_service_plan",
    params = FirstPaymentRequestParams(
      shHomeId = shHomeId,
      servicePlanId = servicePlanId
    )
  )
)

suspend fun IOTApi.paymentSavedCard(shHomeId: String, servicePlanId: Int, cardId: Int) = subscriptions
  .paymentSavedCard(shHomeId, servicePlanId, cardId)

/**
 * Uses the same invoices endpoint as firstPayment; only the type add_card differs, and no params
 * are sent.
 */
suspend fun IOTApi.addCard() = subscriptions
  .addCard(AddCardRequest(type = "add_card"))

suspend fun IOTApi.discardSubscription(subscriptionId: Int) = subscriptions.discardSubscription(subscriptionId)

suspend fun IOTApi.removeUserCard(cardId: Int) = subscriptions.removeUserCard(cardId)
