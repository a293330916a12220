/*
 * Exposes the session endpoints as suspend extensions on IOTApi, each forwarding unchanged to the
 * activeSessions Retrofit service, so the first call also creates that service. removeAccount's
 * return type is inferred as Response<Void>.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.ActiveSessionDataHolder
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.activeSessions(): Response<ActiveSessionDataHolder> {
    return activeSessions.activeSessions()
}

suspend fun IOTApi.deleteSessionById(id: Int): Response<ResponseBody> {
    return activeSessions.deleteSessionById(id)
}

suspend fun IOTApi.deleteAllSessionsWithoutCurrent(): Response<ResponseBody> {
    return activeSessions.deleteAllSessionsWithoutCurrent()
}

suspend fun IOTApi.revokeToken(): Response<ResponseBody> {
    return activeSessions.revokeToken()
}

suspend fun IOTApi.removeAccount() = activeSessions.removeAccount()
