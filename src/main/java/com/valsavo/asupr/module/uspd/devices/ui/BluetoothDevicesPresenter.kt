/*
 * Decides what the Bluetooth devices screen shows: no adapter, missing permissions, Bluetooth
 * disabled, or a list of paired and discovered devices. The device subscription starts before the
 * permission checks, so lists still reach the view when a permission prompt is shown. scanDevices
 * only starts discovery; found devices arrive through the same subscription, which rebuilds the
 * whole list on every change.
 */
package com.valsavo.asupr.module.uspd.devices.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Build
import com.valsavo.asupr.App
import com.valsavo.asupr.R
import com.valsavo.asupr.module.uspd.devices.DiscoveredBluetoothDeviceRepository
import com.valsavo.asupr.module.uspd.devices.PairedBluetoothDevicesRepository
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.UiTitle
import com.valsavo.asupr.utils.hasPermission
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class BluetoothDevicesPresenter(
    private val discoveredBluetoothDeviceRepository: DiscoveredBluetoothDeviceRepository,
    private val pairedBluetoothDevicesRepository: PairedBluetoothDevicesRepository,
) : MvpPresenter<BluetoothDevicesView>() {
    private val _bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Throws IllegalStateException when there is no adapter, so enableBluetooth throws on such
     * devices.
     */
    private val bluetoothAdapter: BluetoothAdapter
        get() = checkNotNull(_bluetoothAdapter) { "Устройство не поддерживает Bluetooth" }

    override fun onFirstViewAttach() {
        if (_bluetoothAdapter == null) return viewState.showNoBluetooth()

        subscribeDevices()

        // The first missing permission ends the method, so the disabled check runs only when all
        // permissions for this SDK level are granted; BLUETOOTH_SCAN is checked from Android 12
        // (S), background location from Android 10 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !App.mContext.hasPermission(Manifest.permission.BLUETOOTH_SCAN)) return viewState.showNoPermissions()
        if (!App.mContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) return viewState.showNoPermissions()
        if (!App.mContext.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) return viewState.showNoPermissions()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!App.mContext.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) return viewState.showNoPermissions()
        }

        if (!bluetoothAdapter.isEnabled) viewState.showBluetoothDisabled()
    }


    fun enableBluetooth(): Boolean {
        return bluetoothAdapter.enable()
    }

    fun scanDevices() {
        discoveredBluetoothDeviceRepository.startDiscovery()
    }

    private fun subscribeDevices() {
        // combine emits once both flows have a value, then on every change of either. Example:
        // paired names A and C with none discovered gives [paired title, C, A] and no discovered
        // title.
        combine(pairedBluetoothDevicesRepository.pairedDevices, discoveredBluetoothDeviceRepository.devices) { pairedDevices, devices ->
                buildList<UiItem> {
                    if (pairedDevices.isNotEmpty()) {
                        add(UiTitle(App.mContext.getString(R.string.early_connected_devices)))
                        addAll(pairedDevices.sortedByDescending { it.name })
                    }

                    if (devices.isNotEmpty()) {
                        add(UiTitle(App.mContext.getString(R.string.founded_devices)))
                        addAll(devices.sortedByDescending { it.name })
                    }
                }.toList()
            }
            .onEach { viewState.showData(it) }
            .launchIn(presenterScope)
    }
}
