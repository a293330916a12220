/*
 * Sends only a phone number, serialised under the JSON key phone.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

public data class SignInRequest(@Json(name = "phone") var phone: String)
