/*
 * Exposes the camera endpoints on IOTApi by passing the page or id straight to the cameras
 * service.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.CameraEntity
import retrofit2.Response
import retrofit2.http.Query

/**
 * The page defaults to 1, the same as the service default.
 */
suspend fun IOTApi.getCameras(@Query("page") page: Int = 1): Response<List<CameraEntity>> {
    return cameras.getCameras(page)
}

suspend fun IOTApi.getCamera(id: Int): CameraEntity {
    return cameras.getCamera(id)
}
