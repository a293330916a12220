package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Same keys as PushSettings plus customer_device_id; every field here is non-null and has no
 * default.
 */
data class NewPushSettings(
	@Json(name="id") val id: Int,  // ID регистрации
	@Json(name="customer_device_id") val customerDeviceId: Int,  // ID устройства пользователя
	@Json(name="event") val event: String,  // тип пуш-сообщения
	@Json(name="service") val service: String,  // сервис пуш-сообщений
	@Json(name="token") val token: String,  // токен регистрации
	@Json(name="created_at") val createdAt: String,  // дата создания
	@Json(name="updated_at") val updatedAt: String  // дата редактирования
)
