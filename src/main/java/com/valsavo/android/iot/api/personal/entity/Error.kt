/*
 * Maps a JSON object's "error" field into a nullable string via Moshi.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Error(@Json(name = "error") val error: String?)
