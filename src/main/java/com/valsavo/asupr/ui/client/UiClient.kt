/*
 * Holds a client's numeric id and name as a UiItem, with data-class equality.
 */
package com.valsavo.asupr.ui.client

import com.valsavo.asupr.ui.UiItem

data class UiClient(val id: Int, val name: String) : UiItem
