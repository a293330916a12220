/*
 * Moshi data class for one call session decoded from JSON. The snake_case keys are mapped to
 * camelCase properties. Every property is nullable, so a JSON null for any key becomes a Kotlin
 * null instead of a decoding error. Timestamps such as finished_at and pickedup_at stay raw
 * strings with no parsing.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * The target_relays array decodes element by element into ActiveCallSessionRelay objects.
 */
data class ActiveCallSession(

    @Json(name = "finished_at")
    val finishedAt: String?,

    @Json(name = "geo_unit_id")
    val geoUnitId: Int?,

    @Json(name = "geo_unit_short_name")
    val geoUnitShortName: String?,

    @Json(name = "id")
    val id: Int?,

    @Json(name = "identifier")
    val identifier: String?,

    @Json(name = "intercom_id")
    val intercomId: Int?,

    @Json(name = "intercom_name")
    val intercomName: String?,

    @Json(name = "notified_at")
    val notifiedAt: String?,

    @Json(name = "pickedup_at")
    val pickedupAt: String?,

    @Json(name = "proxy")
    val proxy: String?,

    @Json(name = "snapshot_url")
    val snapshotUrl: String?,

    @Json(name = "target_relays")
    val targetRelays: List<ActiveCallSessionRelay>?
)
