/*
 * Koin module grouping the device-configuration dependencies; each is declared with single, so
 * Koin creates one shared instance per container.
 */
package com.valsavo.asupr

import com.valsavo.asupr.module.uspd.devices.DiscoveredBluetoothDeviceRepository
import org.koin.dsl.module

internal val DeviceConfiguratorModule = module {
    single { DiscoveredBluetoothDeviceRepository(get()) }
    single(definition = PairedBluetoothDevicesDefinition)
    single(definition = UspdFirmwareInteractorDefinition)
    single(definition = UspdMqttSettingsInteractorDefinition)
}
