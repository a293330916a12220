/*
 * Builds the meter list for one geo unit from two reactive database sources: server meters held in
 * the cache and locally recorded meters not yet uploaded. getWaterMeters combines both flows, so
 * an emission from either DAO re-runs the merge against the latest list of the other. Each source
 * is mapped to UiMeter, cache rows with status "uploaded" and no localId, upload rows with their
 * own id and upload status.
 */
package com.valsavo.asupr.ui.meters

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.ui.UiMeter
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class MetersInteractor(
    private val meterDao: UploadMeterDao,
    private val cacheDao: CacheDao
) {

    fun getWaterMeters(geoUnitId: Int): Flow<List<UiMeter>> {
        // Emits only once both flows have a value, and cached entries come first. Example: cached
        // serverIds 1, 2, 3 plus local rows with serverIds 2 and null yield 1, 3, then both local
        // rows.
        return combine(cache(geoUnitId), created(geoUnitId)) { cached, created ->
            // cached meters that also exist among local uploads are replaced by the upload
            cached.filter { meter ->
                meter.serverId !in created.mapNotNull { it.serverId }
            } + created
        }
    }

    private fun created(geoUnitId: Int): Flow<List<UiMeter>> {
        return meterDao.getAllByGeoUnitId(geoUnitId).map { list ->
            list.filter { it.uploadStatus != "uploaded" }.map {
                UiMeter(
                    localId = it.id,
                    pipeIdentifier = it.pipe,
                    serialNumber = it.serialNumber,
                    area = it.area,
                    kind = it.kind,
                    startValue = it.value,
                    meterModelId = it.meterModelId,
                    uspdDeviceId = it.uspdDeviceId,
                    serverId = it.meterId,
                    photo = it.photoPath?.takeIf { path -> path.isNotEmpty() }?.let { path -> File(path) },
                    photoUrl = null,
                    profile = it.profile,
                    status = it.uploadStatus
                )
            }
        }
    }

    private fun cache(geoUnitId: Int): Flow<List<UiMeter>> {
        return cacheDao.getMeters(geoUnitId).map { list ->
            list.map {
                UiMeter(
                    localId = null,
                    serverId = it.id,
                    pipeIdentifier = it.pipeIdentifier,
                    serialNumber = it.serialNumber,
                    area = it.area,
                    kind = it.kind,
                    startValue = it.valueStart,
                    meterModelId = it.waterMeterModelId,
                    status = "uploaded",
                    photo = null,
                    photoUrl = it.photoUrl,
                    profile = it.profile,
                    uspdDeviceId = it.uspdDeviceId,
                )
            }
        }
    }
}
