/*
 * Repeats the review fields of DeviceReviewRequest and adds an id and a created_at string.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * As in the request, only deviceType is var, and createdAt stays an unparsed string.
 */
data class DeviceReviewResponse(@Json(name = "id") val id: Int,
                                @Json(name = "created_at") val createdAt: String,
                                @Json(name = "device_type") var deviceType: String,
                                @Json(name = "score") val score: Int,
                                @Json(name = "natural_id") val naturalId: String)
