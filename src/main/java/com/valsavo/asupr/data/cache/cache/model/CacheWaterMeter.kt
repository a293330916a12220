package com.valsavo.asupr.data.cache.cache.model

import com.valsavo.asupr.data.ui.UiMeter

data class CacheWaterMeter(
    val id: Int,
    val buildingId: Int,
    val apartmentId: Int,
    val checkStatus: String,
    val createdAt: String,
    val installationAt: String?,
    val area: String,               // "chmd" | "imd"
    val kind: String,               // "cold" | "hot" | "heat" | "electro"
    val nextInspectionAt: String?,
    val photoUrl: String,
    val pipeIdentifier: Int,
    val uspdDeviceId: String?,
    val profile: Int?,
    val serialNumber: String,
    val valueStart: Float,
    val waterMeterModelId: Int
) {
    /**
     * A cached meter already exists on the server, so the UI copy has no local id, carries the
     * server id as serverId and is marked "uploaded". The unnamed arguments bind by position.
     */
    fun toUi() = UiMeter(
        localId = null,
        pipeIdentifier = pipeIdentifier,
        serialNumber = serialNumber,
        kind = kind,
        area = area,
        startValue = valueStart,
        meterModelId = waterMeterModelId,
        uspdDeviceId,
        serverId = id,
        null,
        photoUrl = photoUrl,
        profile = profile,
        status = "uploaded"
    )

    companion object {
        const val TABLE_NAME = "cache_watermeter"

        const val KIND_COLD = "cold"
        const val KIND_HOT = "hot"
        const val KIND_HEAT = "heat"
        const val KIND_ELECTRO = "electro"

        const val AREA_CHMD = "chmd"
        const val AREA_IMD = "imd"
    }
}
