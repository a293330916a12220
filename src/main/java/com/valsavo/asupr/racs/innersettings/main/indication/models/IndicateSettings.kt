/*
 * Top-level indication settings: buzzer volume, input inversion flags, hold and idle channel
 * parameters, an integer mode, and ReactionAutonomeReadOk and ReactionAutonomeReadError objects.
 * Gson builds each nested object from its own snake_case keys.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a partial JSON object still maps, and its absent sections become
 * null.
 */
data class IndicateSettings(
    @SerializedName("buzzer_volume")
    val buzzerVolume: Int?,
    @SerializedName("digital_inputs")
    val digitalInputs: DigitalInputs?,
    @SerializedName("hold_ignore")
    val holdIgnore: Boolean?,
    @SerializedName("hold_settings")
    val holdSettings: HoldSettings?,
    @SerializedName("idle_settings")
    val idleSettings: IdleSettings?,
    @SerializedName("indicate_mode")
    val indicateMode: Int?,
    @SerializedName("reaction_autonome_read_error")
    val reactionAutonomeReadError: ReactionAutonomeReadError?,
    @SerializedName("reaction_autonome_read_ok")
    val reactionAutonomeReadOk: ReactionAutonomeReadOk?
)
