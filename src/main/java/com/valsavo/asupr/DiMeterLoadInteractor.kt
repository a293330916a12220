/*
 * Koin factory for MeterLoadInteractor, wired with the same two DAOs in the same order as
 * DiGeoUnitAddressInteractor. Parameters are unused.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.meter.MeterLoadInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** MeterLoadInteractor */
internal object DiMeterLoadInteractor : (Scope, DefinitionParameters) -> MeterLoadInteractor {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MeterLoadInteractor {
        // Both DAOs must already be defined in a loaded module, or get fails when this single is
        // first requested.
        return MeterLoadInteractor(scope.get<CacheDao>(), scope.get<UploadMeterDao>())
    }

}
