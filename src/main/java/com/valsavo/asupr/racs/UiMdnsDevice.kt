/*
 * List row for a found device; only mac must be non-null.
 */
package com.valsavo.asupr.racs

import com.valsavo.asupr.ui.UiItem

data class UiMdnsDevice(
    val model: String?,
    val serialNumber: String?,
    val ip: String?,
    val mac: String,
    val version: String?
): UiItem
