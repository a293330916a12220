/*
 * Optional coordinates and address nested in a district; any of them may be null.
 */
package com.valsavo.asupr.api.models.batch

data class Meta(
    val lat: String?,
    val lng: String?,
    val address: String?,
)
