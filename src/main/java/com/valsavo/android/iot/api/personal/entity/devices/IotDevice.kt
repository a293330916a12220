/*
 * Holds one device record mapped from JSON by Moshi, with its nested state and parameters; only id
 * is non-null, every other field is nullable.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json

data class IotDevice(
  @Json(name = "id") var id: String,
  @Json(name = "natural_id") var naturalId: String?,
  @Json(name = "type") var type: String?,
  @Json(name = "created_at") var createdAt: String?,
  @Json(name = "updated_at") var updatedAt: String?,
  @Json(name = "state") var state: State?,
  @Json(name = "parameters") var parameters: Parameters?
)
