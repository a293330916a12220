/*
 * Immutable row model for one building: address, cache state and time, optional error, and
 * optional equipment counts.
 */
package com.valsavo.asupr.ui.buildings

data class UiBuilding(
        val id: Int,
        val address: String,
        val cacheState: String,
        val showDownloadButton: Boolean,
        val cachedAt: String,
        val error: String? = null,
        val meterCount: Int? = null,
        val prCount: Int? = null,
        val uspdCount: Int? = null
)
