/*
 * Koin definition that builds UspdFirmwareInteractor from a ContentResolver; lookup is by exact
 * type, so a ContentResolver definition must exist in a loaded module.
 */
package com.valsavo.asupr

import android.content.ContentResolver
import com.valsavo.asupr.module.uspd.config.ui.settings.firmware.UspdFirmwareInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UspdFirmwareInteractorDefinition : Function2<Scope, DefinitionParameters, UspdFirmwareInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UspdFirmwareInteractor(scope.get<ContentResolver>())
}
