/*
 * Declares the same five JSON keys as ReactionAutonomeReadError, so Gson can parse one payload
 * shape into either class.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * Two durations in milliseconds sit beside three nested parameter objects, and any of them is null
 * when its key is absent.
 */
data class ReactionAutonomeReadOk(
    @SerializedName("buzzer_duration_ms")
    val buzzerDurationMs: Int?,
    @SerializedName("buzzer_parameters")
    val buzzerParameters: BuzzerParameters?,
    @SerializedName("green_parameters")
    val greenParameters: GreenParameters?,
    @SerializedName("led_duration_ms")
    val ledDurationMs: Int?,
    @SerializedName("red_parameters")
    val redParameters: RedParameters?
)
