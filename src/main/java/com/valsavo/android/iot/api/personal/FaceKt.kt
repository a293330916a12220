/*
 * Exposes the face endpoints on IOTApi, passing the page, id and caller-built multipart parts
 * straight to the face service.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.FaceModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.faces(page: Int = 1): List<FaceModel> = face.faces(page)

suspend fun IOTApi.addFace(
    title: MultipartBody.Part,
    photo: MultipartBody.Part
): Response<FaceModel> = face.addFace(title, photo)

/**
 * Both title and photo are required, so an edit always resends the photo part.
 */
suspend fun IOTApi.editFace(
    id: Int,
    title: MultipartBody.Part,
    photo: MultipartBody.Part
): Response<FaceModel> = face.editFace(id, title, photo)

suspend fun IOTApi.deleteFace(id: Int): Response<ResponseBody> = face.deleteFace(id)
