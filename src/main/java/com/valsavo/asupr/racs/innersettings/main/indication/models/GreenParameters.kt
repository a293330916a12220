/*
 * Green channel settings with the same four keys and types as the buzzer parameters, filled in by
 * Gson.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

data class GreenParameters(
    @SerializedName("duty_percent")
    val dutyPercent: Int?,
    @SerializedName("enable")
    val enable: Boolean?,
    @SerializedName("flash")
    val flash: Boolean?,
    @SerializedName("period_ms")
    val periodMs: Int?
)
