/*
 * Carries one floor row with the floor, entrance and building ids passed on when it is opened.
 */
package com.valsavo.asupr.ui.floors

import com.valsavo.asupr.ui.UiItem

data class UiFloor(
    val floorId: Int,
    val entranceId: Int,
    val buildingId: Int,
    val name: String
) : UiItem
