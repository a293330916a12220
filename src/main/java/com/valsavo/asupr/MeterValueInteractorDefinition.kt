/*
 * Koin definition that creates a MeterValueInteractor whose only dependency is the IotApi client
 * resolved from the requesting scope.
 */
package com.valsavo.asupr

import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.module.meter.MeterValueInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MeterValueInteractorDefinition : Function2<Scope, DefinitionParameters, MeterValueInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MeterValueInteractor(scope.get<IotApi>())
}
