package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Nullable notify can hold a third state besides true and false.
 */
data class IntercomSettings(
	@Json(name="notify") val notify: Boolean? // "notify": true - включены ли уведомления о вызове домофона, false - нет
)
