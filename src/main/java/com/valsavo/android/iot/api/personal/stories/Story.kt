/*
 * Moshi model of one page inside a Stories entry, with its content, an optional action button and
 * its viewed state.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

/**
 * viewed is the only var, so it can be changed in place after parsing without copying the object.
 */
data class Story (
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String? = null,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "action_button_text") val actionButtonText: String? = null,
    @Json(name = "action_button_url") val actionButtonUrl: String? = null,
    @Json(name = "viewed") var viewed: Boolean,
    @Json(name = "time_to_next") val timeToNext: Int?,
    @Json(name = "position") val position: Int
)
