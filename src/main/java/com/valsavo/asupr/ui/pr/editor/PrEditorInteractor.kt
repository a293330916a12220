package com.valsavo.asupr.ui.pr.editor

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrEditorInteractor(
    private val prDao: UploadPrDao,
    private val cacheDao: CacheDao
) {

    /**
     * -1 means no server record is known; it is copied into the upload as is.
     */
    private var serverId = -1

    private var localUploadId = -1

    /**
     * Called each time the editor opens, with null for a new PR: the ids of an earlier PR are
     * forgotten first. A pending local upload wins over the cached server copy. A cache hit is
     * shown as uploaded and leaves localUploadId unset.
     */
    suspend fun load(serial: String?): UiPr? =
        withContext(Dispatchers.IO) {
            serverId = -1
            localUploadId = -1
            if (serial == null) return@withContext null
            val pr = prDao.getBySerial(serial)
            if (pr != null) {
                // Kept for save, so load must run first for save to update this record rather than
                // add a new one.
                serverId = pr.serverId
                localUploadId = pr.id
                return@withContext pr.run {
                    UiPr(
                        serialNumber = serialNumber,
                        geoUnitId = geoUnitId,
                        place = place ?: "",
                        status = uploadStatus
                    )
                }
            }
            val cachePr = cacheDao.getPr(serial)
            if (cachePr != null) {
                serverId = cachePr.id
                return@withContext cachePr.run {
                    UiPr(
                        serialNumber = serialNumber,
                        geoUnitId = floorId,
                        place = place ?: "",
                        status = "uploaded"
                    )
                }
            }
            null
        }

    suspend fun save(
        serial: String,
        geoUnitId: Int,
        place: String?
    ): Unit = withContext(Dispatchers.IO) {
        // Replace the pending local upload, if one was loaded
        if (localUploadId != -1) {
            // Deleting before put leaves one pending upload for the loaded record instead of two.
            prDao.delete(localUploadId)
        }
        prDao.put(
            PrUpload(
                serverId = serverId,
                serialNumber = serial,
                geoUnitId = geoUnitId,
                place = place
            )
        )
    }

}
