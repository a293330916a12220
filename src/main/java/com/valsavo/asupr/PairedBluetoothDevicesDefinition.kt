/*
 * Koin definition that builds the paired Bluetooth devices repository from the Android Context in
 * scope, which DiStartKoinConfig makes available through androidContext.
 */
package com.valsavo.asupr

import android.content.Context
import com.valsavo.asupr.module.uspd.devices.PairedBluetoothDevicesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PairedBluetoothDevicesDefinition : Function2<Scope, DefinitionParameters, PairedBluetoothDevicesRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PairedBluetoothDevicesRepository(scope.get<Context>())
}
