/*
 * Reads cached meter models for an area, sorted by id, either as a live stream or as one item
 * picked by position.
 */
package com.valsavo.asupr.module.metermodel

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheMeterModel
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class MeterModelInteractor(
    private val meterDao: UploadMeterDao,
    private val cacheDao: CacheDao
) {

    fun getMeterModels(area: String): Flow<List<CacheMeterModel>> {
        return cacheDao.getMeterModels(area)
            .map { it.sortedBy { meterModel -> meterModel.id } }
    }

    /**
     * Positions follow the same id order as getMeterModels; an index out of range throws
     * IndexOutOfBoundsException.
     */
    suspend fun getMeterModelFromIndex(index: Int, area: String): CacheMeterModel {
        return withContext(Dispatchers.IO) {
            // first() takes only the current snapshot, so the call returns instead of following
            // later updates.
            cacheDao.getMeterModels(area)
                .map { it.sortedBy { meterModel -> meterModel.id } }
                .first()[index]
        }
    }

}
