/*
 * Koin definition that builds UspdMqttSettingsInteractor around a Gson instance taken from the
 * scope, so it uses whatever Gson configuration that scope's definition provides.
 */
package com.valsavo.asupr

import com.google.gson.Gson
import com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings.UspdMqttSettingsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UspdMqttSettingsInteractorDefinition : Function2<Scope, DefinitionParameters, UspdMqttSettingsInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UspdMqttSettingsInteractor(scope.get<Gson>())
}
