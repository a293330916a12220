/*
 * Implements Type with a type string that defaults to "temp" and can be overridden in the
 * constructor.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

data class Temp(override val type: String = "temp"): Type
