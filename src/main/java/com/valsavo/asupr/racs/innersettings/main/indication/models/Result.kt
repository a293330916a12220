/*
 * Gson model that wraps indicate_settings together with status and uuid strings.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * Only indicateSettings is declared non-null, while status and uuid may be null.
 */
data class Result(
    @SerializedName("indicate_settings")
    val indicateSettings: IndicateSettings,
    @SerializedName("status")
    val status: String?,
    @SerializedName("uuid")
    val uuid: String?
)
