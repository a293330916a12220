package com.valsavo.asupr.ui.uspd.editor

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UspdEditorInteractor(
    private val uspdDao: UploadUspdDao,
    private val cacheDao: CacheDao
) {
    /**
     * -1 means no id is known. load() sets these and save() reads them, so for an existing serial
     * load must run first.
     */
    private var serverId = -1
    private var localUploadId = -1

    /**
     * Called each time the editor opens, with null for a new USPD: the ids of an earlier USPD are
     * forgotten first. A pending local upload wins over the cached server copy. Returns null when
     * neither has the serial.
     */
    suspend fun load(serial: String?): UiUspd? = withContext(Dispatchers.IO) {
        serverId = -1
        localUploadId = -1
        if (serial == null) return@withContext null
        val local = uspdDao.getBySerial(serial)
        if (local != null) {
            serverId = local.serverId
            localUploadId = local.id
            return@withContext UiUspd(
                serialNumber = local.serialNumber,
                geoUnitId = local.geoUnitId,
                place = local.place ?: "",
                status = local.uploadStatus
            )
        }
        val cached = cacheDao.getUspd(serial)
        if (cached != null) {
            // Cached entries have no local upload row, so localUploadId stays -1.
            serverId = cached.id
            return@withContext UiUspd(
                serialNumber = cached.serialNumber ?: "",
                geoUnitId = cached.geoUnitId,
                place = cached.place ?: "",
                status = "uploaded"
            )
        }
        return@withContext null
    }

    suspend fun save(serial: String, geoUnitId: Int, place: String): Unit = withContext(Dispatchers.IO) {
        // Replace rather than add: the earlier pending row for this device is removed before the
        // new one is stored.
        if (localUploadId != -1) uspdDao.delete(localUploadId)
        uspdDao.put(
            UspdUpload(
                serverId = serverId,
                serialNumber = serial,
                geoUnitId = geoUnitId,
                place = place
            )
        )
    }
}
