/*
 * Declares the Retrofit calls that list personal cameras by page and fetch one camera by id.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.CameraEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Leading slashes make these paths resolve from the host root. getCameras returns a Response,
 * while getCamera throws on failure.
 */
interface Cameras {
    /** Gets cameras list */
    @GET("/api/alfred/v1/personal/cameras")
    suspend fun getCameras(@Query("page") page: Int = 1): Response<List<CameraEntity>>

    /** Gets camera by id */
    @GET("/api/alfred/v1/personal/cameras/{camera_id}")
    suspend fun getCamera(@Path("camera_id") id: Int): CameraEntity
}
