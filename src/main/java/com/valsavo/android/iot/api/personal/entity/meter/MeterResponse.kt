/*
 * Moshi-mapped meter reply whose success and errors strings both default to null.
 */
package com.valsavo.android.iot.api.personal.entity.meter

import com.squareup.moshi.Json

data class MeterResponse(@Json(name = "success") val success: String? = null,
                         @Json(name = "errors") val errors: String? = null)
