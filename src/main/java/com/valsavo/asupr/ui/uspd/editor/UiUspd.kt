/*
 * UI item with a serial number, geo unit id, place text and status.
 */
package com.valsavo.asupr.ui.uspd.editor

import com.valsavo.asupr.ui.UiItem

data class UiUspd(
    val serialNumber: String,
    val geoUnitId: Int,
    val place: String,
    val status: String
) : UiItem
