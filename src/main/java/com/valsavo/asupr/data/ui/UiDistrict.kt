/*
 * Plain value holder of a district's id, name and address.
 */
package com.valsavo.asupr.data.ui

data class UiDistrict(
    val id: Int,
    val name: String,
    val address: String,
)
