/*
 * Koin definition that constructs CheckMeterValues from the upload meter DAO and the cache DAO,
 * both resolved from the scope the container passes in.
 */
package com.valsavo.asupr

import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.meter.CheckMeterValues
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckMeterValuesDefinition: Function2<Scope, DefinitionParameters, CheckMeterValues> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CheckMeterValues(scope.get<UploadMeterDao>(), scope.get<CacheDao>())
}
