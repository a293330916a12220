/*
 * Wraps a phone code request under the JSON key code_request.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

public data class CodeRequest(@Json(name = "code_request") val code_request: CodeRequestBody)
