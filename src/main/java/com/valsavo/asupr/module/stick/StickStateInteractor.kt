/*
 * Reports one USB stick status by merging the SMT interactor's flow with the Ax repository's Rx
 * stream. It also asks the system for USB permission for the first matching stick.
 */
package com.valsavo.asupr.module.stick

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.valsavo.asupr.module.stick.ax.Ax
import com.valsavo.asupr.module.stick.ax.usb.AxStickRepository
import com.valsavo.asupr.module.stick.smt.SmtStateInteractor
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.asFlow

class StickStateInteractor(
    private val usbManager: UsbManager,
    private val smtStateInteractor: SmtStateInteractor
) {

    /**
     * A new combined flow is built on each read; combine emits only after both sources have
     * emitted, and CONNECTED from either source outranks NEED_PERMISSIONS.
     */
    val stickState: Flow<StickStatus> get() {
        val smtFlow = smtStateInteractor.getState()
        val axFlow = AxStickRepository.stickStatus.subscribeOn(Schedulers.io()).asFlow()

        return smtFlow.combine(axFlow) { smtState, axState ->
            when {
                smtState == StickStatus.CONNECTED || axState == StickStatus.CONNECTED -> {
                    StickStatus.CONNECTED
                }
                smtState == StickStatus.NEED_PERMISSIONS || axState == StickStatus.NEED_PERMISSIONS -> {
                    StickStatus.NEED_PERMISSIONS
                }
                else -> StickStatus.NOT_CONNECTED
            }
        }
    }

    /**
     * Only the first matching device gets a request, and no result intent is passed.
     */
    fun requestPermissions() {
        usbManager.deviceList.values
            .firstOrNull { isValsavoStick(it) }
            ?.let { usbManager.requestPermission(it, null) }
    }

    /**
     * Accepts either the fixed product/vendor pair or the Ax pair.
     */
    private fun isValsavoStick(device: UsbDevice): Boolean {
        return device.productId == 1505 && device.vendorId == 5824 ||
                device.productId == Ax.PID && device.vendorId == Ax.VID
    }
}
