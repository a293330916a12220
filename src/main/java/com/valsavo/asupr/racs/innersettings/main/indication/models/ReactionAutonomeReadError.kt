/*
 * Maps a JSON object of buzzer and LED settings onto Kotlin fields with Gson, using the snake_case
 * key named in each SerializedName annotation.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON reads as null. Its five keys match
 * ReactionAutonomeReadOk exactly.
 */
data class ReactionAutonomeReadError(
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
