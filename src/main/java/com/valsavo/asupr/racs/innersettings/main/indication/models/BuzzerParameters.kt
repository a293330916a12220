/*
 * Buzzer settings that Gson fills from the JSON keys named in each SerializedName annotation.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key absent from the JSON leaves its field null.
 */
data class BuzzerParameters(
    @SerializedName("duty_percent")
    val dutyPercent: Int?,
    @SerializedName("enable")
    val enable: Boolean?,
    @SerializedName("flash")
    val flash: Boolean?,
    @SerializedName("period_ms")
    val periodMs: Int?
)
