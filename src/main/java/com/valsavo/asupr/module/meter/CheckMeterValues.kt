/*
 * Checks whether a meter's serial, water kind and pipe clash with other meters, looking at both
 * pending upload records (UploadMeterDao) and cached server data (CacheDao). Each check runs on
 * Dispatchers.IO. A localId is matched against upload-record ids and a serverId against cached
 * meter ids, so the meter being edited never conflicts with itself.
 */
package com.valsavo.asupr.module.meter

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CheckMeterValues(
    private val uploadMeterDao: UploadMeterDao,
    private val cacheDao: CacheDao
) {
    suspend fun isBindToBuilding(serial: String): Boolean = withContext(Dispatchers.IO) {
        // Only the first emission of the building flow is read, so later cache updates do not
        // change this result.
        val buildings = cacheDao.getBuildings().first().map { it.id }

        val meterFromCache = cacheDao.getMeter(serial)

        if (meterFromCache != null && buildings.contains(meterFromCache.apartmentId))
            return@withContext true
        return@withContext false
    }
    suspend fun serialExistsInOtherGeoUnit(serial: String, localId: Int?, serverId: Int?): Boolean = withContext(Dispatchers.IO) {
        var flag = false
        val builds = cacheDao.getBuildings().first().map { it.id }

        val uploadMeter = uploadMeterDao.getBySerial(serial)

        // A pending upload counts as a conflict only when the checked meter has no server id, the
        // local ids differ, and the upload's geo unit is outside the cached buildings; otherwise
        // the cached server meter is checked instead.
        if (uploadMeter != null && (localId == null || uploadMeter.id != localId) && serverId == null && !builds.contains(uploadMeter.geoUnitId))
            flag = true
        else {
            val meterFromCache = cacheDao.getMeter(serial)

            if (meterFromCache != null &&
                ((serverId == null || serverId != meterFromCache.id)) &&
                !builds.contains(meterFromCache.apartmentId)
            )
                flag = true
        }

        return@withContext flag
    }

    suspend fun isAcceptedSerial(serial: String, localId: Int, serverId: Int): Boolean = withContext(Dispatchers.IO) {
        val allUploadMeter = uploadMeterDao.getBySerial(serial)
        // A serverId of -1 marks a meter that is not on the server yet; for example, an upload
        // with id 5 checked with localId 7 is rejected.
        if (allUploadMeter != null && allUploadMeter.id != localId && serverId == -1)
            return@withContext false

        val meterFromCache = cacheDao.getMeter(serial)

        return@withContext !(meterFromCache != null && serverId != meterFromCache.id)

    }

    suspend fun isAcceptedWaterKind(kind: String, pipe: Int, localId: Int?, serverId: Int?, geoUnitId: Int): Boolean =
        withContext(Dispatchers.IO) {
            val allMetersFromCache = cacheDao.getMeters(geoUnitId, pipe)

            val serverKinds = allMetersFromCache.filter { serverId == null || it.id != serverId }.map { it.kind }

            val allMeters = uploadMeterDao.getByPipe(geoUnitId, pipe)
                .filter { (localId == null || it.id != localId) && it.uploadStatus != "uploaded" }
                .map { it.kind } + serverKinds

            return@withContext !allMeters.contains(kind)

        }

    // A pipe accepts at most three meters besides the one being edited
    suspend fun isAcceptedPipe(pipe: Int, localId: Int?, serverId: Int?, geoUnitId: Int): Boolean = withContext(Dispatchers.IO) {
        val metersList = cacheDao.getMeters(geoUnitId, pipe).filter { (serverId == null || it.id != serverId) }
        val uploadMeters = uploadMeterDao.getByPipe(geoUnitId, pipe).filter { (localId == null || it.id != localId) && it.uploadStatus != "uploaded"}
        // For example, two cached meters and one pending meter give 3, which is accepted; a fourth
        // would be rejected.
        return@withContext ((metersList.size + uploadMeters.size) <= 3)
    }
}
