/*
 * Response envelope in JSON-RPC form, holding the request id, the protocol version string and the
 * result object.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

data class IndicationResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("jsonrpc")
    val jsonrpc: String?,
    @SerializedName("result")
    val result: Result
)
