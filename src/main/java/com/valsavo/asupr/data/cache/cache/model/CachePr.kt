/*
 * Plain data holder for a cached record placed on a floor of a building; unlike its neighbours it
 * has no Room entity annotation.
 */
package com.valsavo.asupr.data.cache.cache.model

data class CachePr(
    val id: Int,
    val floorId: Int,
    val buildingId: Int,
    val serialNumber: String,
    val place: String?,
) {
    companion object {
        const val TABLE_NAME = "CachePr"
    }
}
