/*
 * Moshi maps a face record's snake_case JSON keys onto these Kotlin properties.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Only title is nullable; rbfaceid_sync_status lands in syncRbStatus, separate from sync_status.
 */
data class FaceModel(@Json(name = "id") val id: Int,
                     @Json(name = "title") val title: String?,
                     @Json(name = "sync_status") val syncStatus: String,
                     @Json(name = "rbfaceid_sync_status") val syncRbStatus: String,
                     @Json(name = "photo") val photo: String,
                     @Json(name = "user_id") val userId: String)
