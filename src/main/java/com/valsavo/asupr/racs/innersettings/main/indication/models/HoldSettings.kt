/*
 * Groups the green and red parameter objects used for hold, each null if its JSON key is missing.
 */
package com.valsavo.asupr.racs.innersettings.main.indication.models

import com.google.gson.annotations.SerializedName

data class HoldSettings(
    @SerializedName("green_parameters")
    val greenParameters: GreenParameters?,
    @SerializedName("red_parameters")
    val redParameters: RedParameters?
)
