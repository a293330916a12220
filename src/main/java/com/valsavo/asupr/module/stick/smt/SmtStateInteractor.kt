/*
 * Polls the USB device list every 100 ms and emits a StickStatus only when it differs from the
 * previous poll, so collectors see each change once. The status is CONNECTED when a matching stick
 * is attached and permitted, NEED_PERMISSIONS when it is attached without permission, and
 * NOT_CONNECTED otherwise.
 */
package com.valsavo.asupr.module.stick.smt

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.valsavo.asupr.module.stick.StickStatus

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class SmtStateInteractor(private val usbManager: UsbManager) {

    fun getState(): Flow<StickStatus> = flow {
        var lastState: StickStatus? = null

        // The loop has no exit; it ends only when the collecting coroutine is cancelled, which
        // delay observes.
        while (true) {
            val state = if (usbManager.deviceList.isEmpty()) {
                StickStatus.NOT_CONNECTED
            } else {
                getFirstStick()?.let {
                    if (usbManager.hasPermission(it)) {
                        StickStatus.CONNECTED
                    } else {
                        StickStatus.NEED_PERMISSIONS
                    }
                } ?: StickStatus.NOT_CONNECTED
            }
            if (state != lastState) {
                Timber.d("New stick status: $state")
                lastState = state
                emit(state)
            }
            delay(100)
        }
    }

    private fun getFirstStick(): UsbDevice? {
        // Only the first device matching both ids is used; any others are ignored.
        return usbManager.deviceList.map { it.value }.firstOrNull { it.productId == 1505 && it.vendorId == 5824 }
    }

}
