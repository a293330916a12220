/*
 * Value holder for one meter, in which localId, serverId, photo and the other nullable fields may
 * be absent, and the reading value defaults to null.
 */
package com.valsavo.asupr.data.ui

import com.valsavo.asupr.module.meter.MeterValue
import java.io.File

data class UiMeter (
    val localId: Int?,
    val pipeIdentifier: Int?,
    val serialNumber: String,
    val kind: String,
    val area: String,
    val startValue: Float,
    val meterModelId: Int,
    val uspdDeviceId: String?,
    val serverId: Int?,
    val photo: File?,
    val photoUrl: String?,
    val profile: Int?,
    val status: String,
    val value: MeterValue? = null
)
