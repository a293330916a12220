/*
 * Gathers a device's authorization flag with optional settings and meter lists that default to
 * null or empty. mqttSettings holds at most one entry per alt value.
 */
package com.valsavo.asupr.module.uspd.config.entity

data class UspdDevice (
    val isAuthorized: Boolean,
    val gsmSettings: GsmSettings? = null,
    val uspdInfo: UspdInfo? = null,
    val lanSettings: LanSettings? = null,
    val mqttSettings: Set<MqttSettings> = emptySet(),
    val rfCollectors: List<RfCollector> = emptyList(),
    val heatMeters: List<HeatMeter> = emptyList(),
    val waterMeters: List<WaterMeter> = emptyList(),
)
