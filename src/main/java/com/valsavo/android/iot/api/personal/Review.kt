/*
 * Retrofit interface for a single reviews path, where GET lists reviews and POST submits one.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.DeviceReviewRequest
import com.valsavo.android.iot.api.personal.entity.DeviceReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface Review {

    @GET("/api/personal/v1/reviews")
    suspend fun getDeviceReviews(): Response<List<DeviceReviewResponse>>

    /**
     * Response<Void> means no body is parsed, so isSuccessful and the status code are the only
     * outcome.
     */
    @POST("/api/personal/v1/reviews")
    suspend fun setDeviceReview(
        @Body body: DeviceReviewRequest
    ): Response<Void>
}
