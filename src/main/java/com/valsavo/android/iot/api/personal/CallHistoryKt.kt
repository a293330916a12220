/*
 * Gives IOTApi suspend shortcuts for call history. Each one passes its arguments unchanged to the
 * callHistory service: a paged list, lists bounded from above or below by a notified-at string,
 * and a delete whose raw Response the caller must check.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.CallSession
import okhttp3.ResponseBody
import retrofit2.Response

/** Chronology of calls */
suspend fun IOTApi.callSessionPage(
    page: Int,
    perPage: Int = 20,
    sort: String = "created_at DESC",
    iotId: String
): List<CallSession> =
    callHistory.callSessionPage(page = page, perPage = perPage, sort = sort, iotId = iotId)

suspend fun IOTApi.callSessionLteq(notifiedAtLteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionLteq(notifiedAtLteq = notifiedAtLteq, iotId = iotId)

suspend fun IOTApi.callSessionGteq(notifiedAtGteq: String, iotId: String): List<CallSession> =
    callHistory.callSessionGteq(notifiedAtGteq = notifiedAtGteq, iotId = iotId)

/** Delete call */
suspend fun IOTApi.deleteCallSession(id: Int): Response<ResponseBody> =
    callHistory.deleteCallSession(id = id)
