/*
 * A Gson model of an address, in which every field is nullable, so missing keys stay null.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("city") val city: String?,
    @SerializedName("coords") val coords: List<String>?,
    @SerializedName("house") val house: String?,
    @SerializedName("street") val street: String?
)
