/*
 * Holds one entrance list row: its name, address, entrance id and owning building id.
 */
package com.valsavo.asupr.ui.entrances

import com.valsavo.asupr.ui.UiItem

data class UiEntrance(
    val name: String,
    val entranceId: Int,
    val buildingId: Int,
    val address: String
) : UiItem
