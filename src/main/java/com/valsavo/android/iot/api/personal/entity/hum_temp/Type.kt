/*
 * Shared contract for Humid and Temp, each of which exposes a type string.
 */
package com.valsavo.android.iot.api.personal.entity.hum_temp

interface Type{
    val type: String
}
