/*
 * Plain data holder for a cached record placed within a geo unit and its building; serial number,
 * uuid and place may be null.
 */
package com.valsavo.asupr.data.cache.cache.model

data class CacheUspd(
    val id: Int,
    val geoUnitId: Int,
    val geoUnitBuildingId: Int,
    val serialNumber: String?,
    val uuid: String?,
    val place: String?
) {
    companion object {
        const val TABLE_NAME = "CacheUspd"
    }
}
