/*
 * Models a customer device as JSON, carrying its identity fields and its push settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * The push_settings_attributes key holds a list of PushSettingsAttribute objects.
 */
data class CustomerDevice(
    @Json(name = "kind")
    val kind: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "os")
    val os: String,
    @Json(name = "push_settings_attributes")
    val pushSettingsAttributes: List<PushSettingsAttribute>,
    @Json(name = "uid")
    val uid: String
)
