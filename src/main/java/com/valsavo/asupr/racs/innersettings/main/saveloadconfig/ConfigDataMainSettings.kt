/*
 * Holds the main settings as a Gson-mapped integer list with its migrate version; both fields are
 * nullable.
 */
package com.valsavo.asupr.racs.innersettings.main.saveloadconfig

import com.google.gson.annotations.SerializedName

data class ConfigDataMainSettings (
    @SerializedName("data")
    val data: List<Int>?,
    @SerializedName("migrate_version")
    val migrateVersion: Int?
)
