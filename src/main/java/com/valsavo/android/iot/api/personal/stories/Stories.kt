/*
 * Moshi model of one story in a home's story list, holding its metadata and its pages as Story
 * entries.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

/**
 * Non-null fields with no default (id, name, createdAt, silent, pages) must be in the JSON for
 * Moshi to build this; lifetimeAfterReading and os become null when absent.
 */
public data class Stories(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "priority") val priority: Int?,
    @Json(name = "lifetime_after_reading") val lifetimeAfterReading: Int? = null,
    @Json(name = "os") val os: String? = null,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "viewed_at") val viewedAt: String?,
    @Json(name = "silent") val silent: Boolean,
    @Json(name = "pages") val pages: List<Story>
)
