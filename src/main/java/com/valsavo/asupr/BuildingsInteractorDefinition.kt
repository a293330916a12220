/*
 * Koin definition that builds a BuildingsInteractor from the IotApi client and three cache DAOs,
 * each resolved from the scope the container passes in.
 */
package com.valsavo.asupr

import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.CacheErrorDao
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.ui.buildings.BuildingsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuildingsInteractorDefinition : Function2<Scope, DefinitionParameters, BuildingsInteractor> {
    /**
     * Each scope.get fails at resolution time if no loaded module defines that type, so all four
     * dependencies must be registered before this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = BuildingsInteractor(
        iotApi = scope.get<IotApi>(),
        cacheDao = scope.get<CacheDao>(),
        cacheStateDao = scope.get<CacheStateDao>(),
        cacheErrorDao = scope.get<CacheErrorDao>()
    )
}
