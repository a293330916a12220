/*
 * Device sort positions with a generated Moshi adapter, so missing keys keep their Int.MAX_VALUE
 * defaults.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceOrder(
    @Json(name = "room_order")
    var roomOrder: Int? = Int.MAX_VALUE,
    @Json(name = "favorite_order")
    var favoriteOrder: Int? = Int.MAX_VALUE
)
