/*
 * Moshi-mapped record whose ex_user (an Int), proxy and password fields are all nullable.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class Settings(
    @Json(name = "ex_user") val exUser: Int?,
    @Json(name = "proxy") val proxy: String?,
    @Json(name = "password") val password: String?
)
