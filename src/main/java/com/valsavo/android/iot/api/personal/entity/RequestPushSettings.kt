/*
 * Holds a uid, name, service and token, and unlike its neighbours has no @Json name mappings.
 */
package com.valsavo.android.iot.api.personal.entity

data class RequestPushSettings(
    val uid: String,
    val name: String,
    val service: String,
    val token: String
)
