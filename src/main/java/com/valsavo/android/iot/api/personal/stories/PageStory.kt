/*
 * Moshi request body giving the page position at which a story was viewed.
 */
package com.valsavo.android.iot.api.personal.stories

import com.squareup.moshi.Json

public data class PageStory(
    @Json(name = "page_position") val pagePosition: Int
)
