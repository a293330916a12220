package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Данные push-токена устройства пользователя
 */
data class PushSettings (
    @Json(name="created_at") val createdAt: String, // дата создания
    @Json(name="event") val event: String, // тип пуш-сообщения
    @Json(name="id") val id: Int, // ID регистрации
    @Json(name="service") val service: String, // сервис пуш-сообщений
    @Json(name="token") val token: String, // токен регистрации
    @Json(name="updated_at") val updatedAt: String, // дата редактирования
)
