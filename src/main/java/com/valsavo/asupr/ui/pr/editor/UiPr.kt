/*
 * Holds a PR's serial number, geo unit id, place and status for the editor.
 */
package com.valsavo.asupr.ui.pr.editor

import com.valsavo.asupr.ui.UiItem

data class UiPr(
        val serialNumber: String,
        val geoUnitId: Int,
        val place: String,
        val status: String
) : UiItem
