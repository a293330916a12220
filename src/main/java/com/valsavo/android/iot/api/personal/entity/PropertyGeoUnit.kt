package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Вложенный объект в JSON
 */
data class PropertyGeoUnit (
    @Json(name="id") val id: Int,  // ID гео-единицы
    @Json(name="post_name") val postName: String, // почтовый адрес
    @Json(name="type") val type: String  // тип гео-единицы
)
