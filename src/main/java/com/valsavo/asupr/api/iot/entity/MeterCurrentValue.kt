/*
 * Reads a meter's current_value as a Float into the property startValue.
 */
package com.valsavo.asupr.api.iot.entity

import com.google.gson.annotations.SerializedName

data class MeterCurrentValue(
    @SerializedName("current_value")
    val startValue: Float
)
