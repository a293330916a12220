/*
 * List row for a Wi-Fi network; quality may be null.
 */
package com.valsavo.asupr.racs

import com.valsavo.asupr.ui.UiItem

data class UiWifiDevice(
    val ssid: String,
    val bssid: String,
    val quality: Int?
): UiItem
