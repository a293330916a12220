/*
 * A Gson model of a client entry returned in pages by IotApi.getClients, with all fields declared
 * non-null.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("custom_url") val customUrl: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
