/*
 * Mirrors the main settings record for the NFC settings: a Gson-mapped integer list plus a migrate
 * version.
 */
package com.valsavo.asupr.racs.innersettings.main.saveloadconfig

import com.google.gson.annotations.SerializedName

data class ConfigDataNfcSettings (
    @SerializedName("data")
    val data: List<Int>?,
    @SerializedName("migrate_version")
    val migrateVersion: Int?
)
