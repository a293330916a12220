package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Параметры ключа
 */
data class KeyParams (
    @Json(name="building_uid") val building_uid: String, // UID здания
    @Json(name="apartment_number") val apartment_number: String, // номер квартиры
    @Json(name="key_number") val key_number: String // номер ключа
)
