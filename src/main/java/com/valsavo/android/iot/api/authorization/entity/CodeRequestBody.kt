/*
 * Describes a phone code request, where length defaults to 4 and method to null.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

@Json(name = "code_request")
public data class CodeRequestBody(
    @Json(name = "phone") val phone: String,
    @Json(name = "method") val method: String? = null,
    @Json(name = "length") val length: Int? = 4
)
