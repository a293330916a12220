/*
 * Implements Type with a type string that defaults to "humidity" and can be overridden in the
 * constructor.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

data class Humid(override val type: String = "humidity"): Type
