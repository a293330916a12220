/*
 * Holds a meter's serial number, battery charge text and list of readings.
 */
package com.valsavo.asupr.ui.meter.status.info

import com.valsavo.asupr.api.iot.entity.MeterValue

data class UiMeterStatus(
    val serialNumber: String,
    val batteryCharge: String,
    val values: List<MeterValue>
)
