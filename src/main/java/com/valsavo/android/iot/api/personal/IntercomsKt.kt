/*
 * Extension functions on IOTApi that forward to its intercoms service. Most pass their arguments
 * straight through, while addApartmentByKey first packs its three strings into a KeyParams body.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.KeyParams
import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.entity.UserIntercom
import com.valsavo.android.iot.api.personal.entity.UserRelay
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Calls getIntercoms, which returns the home's relays. Paging defaults to page 1 with 25 items per
 * page.
 */
suspend fun IOTApi.getRelays(houseId: String, page: Int = 1, perPage: Int = 25): Response<List<Relay>> =
    intercoms.getIntercoms(houseId, page, perPage)

suspend fun IOTApi.unlockRelay(id: Int): Response<ResponseBody> =
    intercoms.unlockRelay(id)

suspend fun IOTApi.getRelayWebRtcToken(id: Int): Response<WebRtcToken> =
    intercoms.getRelayWebRtcToken(id)

suspend fun IOTApi.changeIntercomSettings(
    intercomId: Int,
    userIntercom: UserIntercom
): Response<ResponseBody> =
    intercoms.changeRelayIntercomSettings(intercomId, userIntercom)

/**
 * The intercomId argument fills the users_relays {id} path segment, not an intercom_id.
 */
suspend fun IOTApi.changeIntercomUserSettings(
    intercomId: Int,
    relaySettings: UserRelay
): Response<ResponseBody> =
    intercoms.changeRelayUserSettings(intercomId, relaySettings)

/**
 * Argument order matters, because KeyParams is built positionally from buildingUid, number and
 * key.
 */
suspend fun IOTApi.addApartmentByKey(
    buildingUid: String,
    number: String,
    key: String
): Response<ResponseBody> =
    intercoms.addApartmentByKey(KeyParams(buildingUid, number, key))
