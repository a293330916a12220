/*
 * Koin factory that builds a GeoUnitAddressInteractor from the CacheDao and UploadMeterDao
 * registered in the container. The definition parameters are ignored.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.geounit.GeoUnitAddressInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** GeoUnitAddressInteractor */
internal object DiGeoUnitAddressInteractor : (Scope, DefinitionParameters) -> GeoUnitAddressInteractor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GeoUnitAddressInteractor {
        // Each get throws if its DAO has no definition in a loaded module.
        return GeoUnitAddressInteractor(scope.get<CacheDao>(), scope.get<UploadMeterDao>())
    }

}
