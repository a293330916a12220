/*
 * Moshi model of per-user display settings, with nullable name, flag and position fields.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class UserSettings(
    @Json(name = "custom_name")
    val customName: String?,
    @Json(name = "is_favorite")
    val isFavorite: Boolean?,
    @Json(name = "is_hidden")
    val isHidden: Boolean?,
    @Json(name = "room_order")
    var roomOrder: Int? = Int.MAX_VALUE,
    @Json(name = "favorite_order")
    var favoriteOrder: Int? = Int.MAX_VALUE
)
