/*
 * Describes an email code request, where length defaults to 6, two more than the phone request's
 * 4.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

@Json(name = "code_request")
public data class CodeRequestEmailBody(@Json(name = "email") val email: String, @Json(name = "method") val method: String? = null, @Json(name = "length") val length: Int? = 6)
