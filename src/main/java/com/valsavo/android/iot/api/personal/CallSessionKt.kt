/*
 * Exposes the call-session endpoints on IOTApi, each passing straight to the callSession service.
 * The caller must check isSuccessful on pickup and hangup results.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.ActiveCallSession
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.sendPickup(id: Int): Response<ResponseBody> = callSession.pickup(id = id)

suspend fun IOTApi.sendHangup(id: Int): Response<ResponseBody> = callSession.hangup(id = id)

suspend fun IOTApi.activeCallSession(): ActiveCallSession = callSession.activeSession()
