/*
 * Groups the green and red parameter objects for idle, with the same keys and layout as the hold
 * settings.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

data class IdleSettings(
    @SerializedName("green_parameters")
    val greenParameters: GreenParameters?,
    @SerializedName("red_parameters")
    val redParameters: RedParameters?
)
