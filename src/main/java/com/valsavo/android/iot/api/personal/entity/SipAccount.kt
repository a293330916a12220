/*
 * Wraps the JSON settings field, a nested Settings record that is declared non-null.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class SipAccount(@Json(name = "settings") val settings: Settings)
