/*
 * Moshi model of a device event; the raw event and reason strings are resolved to enums only when
 * asked for.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json

data class DeviceEvent(
    @Json(name = "event")
    private val event: String,
    @Json(name = "value")
    val value: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "channel")
    val channel: Int?,
    @Json(name = "reason")
    private val reason: String?
) {
    /**
     * Linear scan with an exact, case-sensitive match on EventType.event; any unknown string
     * yields UNDEFINED_EVENT_TYPE.
     */
    fun getEventType(): EventType =
        EventType.values().firstOrNull { it.event == this.event } ?: EventType.UNDEFINED_EVENT_TYPE

    /**
     * Returns null both when reason is absent and when it matches no ReasonType.
     */
    fun getReasonType(): ReasonType? {
        if (reason == null) return null
        for (reasonType in ReasonType.values()) {
            if (reasonType.reason == reason) {
                return reasonType
            }
        }
        return null
    }
}
