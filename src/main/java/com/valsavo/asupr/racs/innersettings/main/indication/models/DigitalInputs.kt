/*
 * Inversion flags for the buzzer, green, hold and red inputs, which Gson reads from snake_case
 * JSON keys.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * Each flag is nullable and stays null when its key is missing.
 */
data class DigitalInputs(
    @SerializedName("buzzer_inverse")
    val buzzerInverse: Boolean?,
    @SerializedName("green_inverse")
    val greenInverse: Boolean?,
    @SerializedName("hold_inverse")
    val holdInverse: Boolean?,
    @SerializedName("red_inverse")
    val redInverse: Boolean?
)
