/*
 * Moshi reads a customer device with its timestamps, identifiers, nested SIP account and list of
 * push settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Timestamps stay raw strings; no date parsing happens here.
 */
data class FullCustomerDevice(
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "push_settings") val pushSettings: List<PushSettings>,
    @Json(name = "sip_account") val sipAccount: SipAccount,
    @Json(name = "uid") val uid: String,
    @Json(name = "updated_at") val updatedAt: String
)
