package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Объект пользователя
 */
data class InfoPersonal (
    @Json(name="id")var id: Int, // ID пользователя
    @Json(name="email")var email: String? = null, // email
    @Json(name="created_at")val created_at: String? = null, // дата регистрации
    @Json(name="updated_at")val updated_at: String? = null, // дата редактирования
    @Json(name="phone") var phone: String? = null, // номер телефона пользователя
    @Json(name="name") var name: String? = null, // имя пользователя
    @Json(name="surname")var surname: String? = null, // фамилия пользователя
    @Json(name="patronymic")var patronymic: String? = null, // отчество пользователя
    @Json(name="uid") var uid: String? = null // UID пользователя
)
