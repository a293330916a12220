/*
 * Wraps user settings under the "user_relay" JSON key for Moshi.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class UserRelay(
    @Json(name = "user_relay")
    val user_relay: UserSettings
)
