/*
 * Looks up geo-unit data in local caches: an apartment's address, or the unit id that belongs to a
 * meter serial.
 */
package com.valsavo.asupr.module.geounit

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao

class GeoUnitAddressInteractor(
    private val cacheDao: CacheDao,
    private val uploadMeterDao: UploadMeterDao
) {
    suspend fun getGeoUnitAddress(geoUnitId: Int): String {
        return cacheDao.getApartmentById(geoUnitId)?.address ?: ""
    }

    suspend fun getGeoUnitIdFromSerial(serial: String): Int? {
        // A pending upload meter takes precedence over the cache, and the result is null when
        // neither knows the serial.
        return uploadMeterDao.getBySerial(serial)?.geoUnitId ?: cacheDao.getMeter(serial)?.apartmentId
    }
}
