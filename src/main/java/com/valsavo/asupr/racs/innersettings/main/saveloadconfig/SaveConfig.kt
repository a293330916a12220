/*
 * Top-level Gson record for a saved configuration, nesting the main and NFC settings records
 * beside device, document and version fields.
 */
package com.valsavo.asupr.racs.innersettings.main.saveloadconfig

import com.google.gson.annotations.SerializedName

/**
 * Hardware version maps to an Int, while the firmware and format versions are Strings.
 */
data class SaveConfig (
    @SerializedName("config_data_main_settings")
    val configDataMainSettings: ConfigDataMainSettings?,
    @SerializedName("config_data_nfc_settings")
    val configDataNfcSettings: ConfigDataNfcSettings?,
    @SerializedName("device_model")
    val deviceModel: String?,
    @SerializedName("doc_type")
    val docType: String?,
    @SerializedName("fw_version")
    val fwVersion: String?,
    @SerializedName("hw_version")
    val hwVersion: Int?,
    @SerializedName("version")
    val version: String?
)
