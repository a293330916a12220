/*
 * Koin definition that builds MetersInteractor from the upload meter DAO and the cache DAO, passed
 * positionally in the order the constructor declares them.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.ui.meters.MetersInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetersInteractorDefinition : Function2<Scope, DefinitionParameters, MetersInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MetersInteractor(scope.get<UploadMeterDao>(), scope.get<CacheDao>())
}
