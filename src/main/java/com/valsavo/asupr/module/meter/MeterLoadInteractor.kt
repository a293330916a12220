/*
 * Resolves the meter to show for an area on the IO dispatcher, pairing it with the area's cached
 * meter models sorted by id; the meter is converted to its UI form from whichever store the
 * supplied id points to.
 */
package com.valsavo.asupr.module.meter

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.ui.UiMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MeterLoadInteractor(
    private val cacheDao: CacheDao,
    private val uploadMeterDao: UploadMeterDao
) {
    suspend fun getUiMeter(localId: Int?, serverId: Int?, area: String): Pair<List<CacheMeterModel>, UiMeter?> =
        withContext(Dispatchers.IO) {
            // first() reads one snapshot of the flow rather than observing it, so later cache
            // changes are not picked up.
            val models = cacheDao.getMeterModels(area).map { it.sortedBy { item -> item.id } }.first()
            // A locally stored upload takes precedence over the cached server meter
            if (localId != null) {
                val upload = uploadMeterDao.getById(localId)
                // A missing upload yields null here; serverId is not consulted as a fallback.
                return@withContext Pair(models, upload?.toUi())
            }
            if (serverId == null) {
                return@withContext Pair(models, null)
            } else {
                val meter = cacheDao.getMeter(serverId)
                return@withContext Pair(models, meter?.toUi())
            }
        }
}
