/*
 * IOTApi extensions for device reviews. Listing is passed straight through, while setting a review
 * builds its request body from plain arguments.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.DeviceReviewRequest
import com.valsavo.android.iot.api.personal.entity.DeviceReviewResponse
import retrofit2.Response

suspend fun IOTApi.getDeviceReviews(): Response<List<DeviceReviewResponse>> =
    review.getDeviceReviews()

/**
 * The arguments go positionally into DeviceReviewRequest as deviceType, score, naturalId. Nothing
 * here checks the range of score.
 */
suspend fun IOTApi.setDeviceReview(
    deviceType: String,
    score: Int,
    naturalId: String
): Response<Void> = review.setDeviceReview(DeviceReviewRequest(deviceType, score, naturalId))
