package com.valsavo.asupr.module.uspd.devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.valsavo.asupr.ui.UiItem

/**
 * One row of the device list: the device itself, its name (null when it has none) and its MAC.
 */
data class UiBluetoothDevice(
    val device: BluetoothDevice,
    val name: String?,
    val mac: String,
) : UiItem

fun BluetoothDevice.isBounded(): Boolean = bondState == BluetoothDevice.BOND_BONDED

@SuppressLint("MissingPermission")
internal fun BluetoothDevice.toUiBluetoothDevice() = UiBluetoothDevice(this, name, address)
