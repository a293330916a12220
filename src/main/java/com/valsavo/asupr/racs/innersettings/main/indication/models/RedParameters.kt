/*
 * Gson model for the red channel's settings, read from snake_case JSON keys.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * All four values are nullable, so absent keys stay null, and periodMs holds milliseconds.
 */
data class RedParameters(
    @SerializedName("duty_percent")
    val dutyPercent: Int?,
    @SerializedName("enable")
    val enable: Boolean?,
    @SerializedName("flash")
    val flash: Boolean?,
    @SerializedName("period_ms")
    val periodMs: Int?
)
