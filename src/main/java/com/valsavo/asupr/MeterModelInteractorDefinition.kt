/*
 * Koin definition that builds a MeterModelInteractor from the upload meter DAO and the cache DAO,
 * each resolved from the scope supplied when the interactor is requested.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.metermodel.MeterModelInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MeterModelInteractorDefinition : Function2<Scope, DefinitionParameters, MeterModelInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MeterModelInteractor(scope.get<UploadMeterDao>(), scope.get<CacheDao>())
}
