/*
 * Apartment value holder that implements UiItem, so it can be passed as one.
 */
package com.valsavo.asupr.data.ui

import com.valsavo.asupr.ui.UiItem

data class UiApartment(
    val id: Int,
    val buildingId: Int,
    val number: String,
    val address: String
): UiItem
