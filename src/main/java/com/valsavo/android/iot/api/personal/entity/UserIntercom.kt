/*
 * Unwraps the user_intercom JSON field into an IntercomSettings value, which is declared non-null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class UserIntercom(@Json(name = "user_intercom") val userIntercom: IntercomSettings)
