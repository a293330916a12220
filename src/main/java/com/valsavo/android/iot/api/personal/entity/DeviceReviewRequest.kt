/*
 * Pairs a score with a device type and natural_id, each mapped to its JSON key.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Only deviceType is var, so only it can change after construction.
 */
data class DeviceReviewRequest(@Json(name = "device_type") var deviceType: String,
                               @Json(name = "score") val score: Int,
                               @Json(name = "natural_id") val naturalId: String)
