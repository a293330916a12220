package com.valsavo.asupr.module.uspd.devices

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Devices bonded with this phone. Emits the bonded list at once and again whenever a bond state
 * changes, so a device paired from the list moves to the paired group.
 */
class PairedBluetoothDevicesRepository(private val context: Context) {

    val pairedDevices: Flow<List<UiBluetoothDevice>> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(bondedDevices())
            }
        }
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED
        )
        trySend(bondedDevices())
        awaitClose { context.unregisterReceiver(receiver) }
    }

    @SuppressLint("MissingPermission")
    private fun bondedDevices(): List<UiBluetoothDevice> = try {
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices.orEmpty().map { it.toUiBluetoothDevice() }
    } catch (e: SecurityException) {
        Timber.w(e)
        emptyList()
    }
}
