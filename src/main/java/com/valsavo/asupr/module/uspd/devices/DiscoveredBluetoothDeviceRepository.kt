/*
 * A broadcast receiver that is registered when the repository is built writes each found device
 * into one state flow, and devices exposes that flow read-only. startDiscovery resets the flow and
 * asks the adapter to scan again, so collectors see an empty list first and then a growing one.
 */
package com.valsavo.asupr.module.uspd.devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Devices heard by the last discovery. Starts with an empty list; each ACTION_FOUND adds a device
 * once (by MAC), and a new discovery starts from an empty list again.
 */
class DiscoveredBluetoothDeviceRepository(context: Context) {

    private val found = MutableStateFlow<List<UiBluetoothDevice>>(emptyList())

    val devices: Flow<List<UiBluetoothDevice>> = found

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            // A device that is reported more than once in a scan matches by address, so it keeps a
            // single row, and its first entry stays in place.
            if (found.value.none { it.mac == device.address }) {
                found.value = found.value + device.toUiBluetoothDevice()
            }
        }
    }

    init {
        // Registration happens in the constructor, so devices are caught only from the moment the
        // repository exists.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(BluetoothDevice.ACTION_FOUND), ContextCompat.RECEIVER_EXPORTED
        )
    }

    @SuppressLint("MissingPermission")
    fun startDiscovery() {
        // A phone without Bluetooth has no default adapter, so nothing happens and the list stays
        // as it is.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        try {
            // Cancelling first stops any scan that is running, so clearing the list and starting
            // again gives one fresh set of results.
            adapter.cancelDiscovery()
            found.value = emptyList()
            adapter.startDiscovery()
        } catch (e: SecurityException) {
            Timber.w(e)
        }
    }
}
