package com.valsavo.asupr.module.stick.ax.usb

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import com.valsavo.asupr.Di
import com.valsavo.asupr.module.stick.StickStatus
import com.valsavo.asupr.module.stick.ax.Ax
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import timber.log.Timber
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * The Ax radio stick, a USB HID device. Like the SMT stick it is found by polling the attached
 * devices every 100 ms; its reports are read from the HID interrupt IN endpoint.
 */
object AxStickRepository {

    private val usbManager: UsbManager by Di.inject()

    /**
     * Emits the state at once on subscription, then only changes.
     */
    val stickStatus: Observable<StickStatus> = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
        .map {
            getStick()?.let {
                if (usbManager.hasPermission(it)) StickStatus.CONNECTED else StickStatus.NEED_PERMISSIONS
            } ?: StickStatus.NOT_CONNECTED
        }
        .distinctUntilChanged()

    /**
     * Reports of the stick while it is connected and permitted. Reading starts on subscription and
     * starts again whenever the stick comes back; text reports only go to the log.
     */
    fun getStickData(): Observable<UsbReport> = stickStatus
        .switchMap { status ->
            val stick = getStick()
            if (status == StickStatus.CONNECTED && stick != null) readReports(stick) else Observable.empty()
        }
        .filter { report ->
            if (report.id == UsbReport.TEXT_ID) Timber.d("[AX] Text: ${report.data.decodeToString()}")
            report.id != UsbReport.TEXT_ID
        }

    /**
     * The answer comes only through the polled state.
     */
    fun requestPermissions() {
        getStick()?.let { usbManager.requestPermission(it, null) }
    }

    private fun getStick(): UsbDevice? =
        usbManager.deviceList.values.firstOrNull { it.vendorId == Ax.VID && it.productId == Ax.PID }

    @Suppress("DEPRECATION") // queue(ByteBuffer, Int) also runs below API 26
    private fun readReports(stick: UsbDevice): Observable<UsbReport> = Observable.create<UsbReport> { emitter ->
        val hid = (0 until stick.interfaceCount).map { stick.getInterface(it) }
            .firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_HID }
            ?: throw IOException("No HID interface")
        val endpoint = (0 until hid.endpointCount).map { hid.getEndpoint(it) }
            .firstOrNull { it.direction == UsbConstants.USB_DIR_IN && it.type == UsbConstants.USB_ENDPOINT_XFER_INT }
            ?: throw IOException("No interrupt IN endpoint")
        val connection = usbManager.openDevice(stick) ?: throw IOException("Connection null")
        if (!connection.claimInterface(hid, true)) {
            connection.close()
            throw IOException("HID interface busy")
        }
        val request = UsbRequest()
        request.initialize(connection, endpoint)
        // Closing the connection ends a read that is waiting.
        emitter.setCancellable { connection.close() }

        val buffer = ByteBuffer.allocate(UsbReport.MAX_PACKET_LENGTH)
        while (!emitter.isDisposed &&
            request.queue(buffer, UsbReport.MAX_PACKET_LENGTH) &&
            connection.requestWait() === request
        ) {
            if (buffer.position() > 0) emitter.onNext(UsbReport(buffer.array().copyOf(buffer.position())))
            buffer.clear()
        }
        request.close()
        connection.close()
        emitter.onComplete()
    }
        .subscribeOn(Schedulers.io())
        .onErrorResumeNext { e: Throwable ->
            Timber.e(e)
            Observable.empty()
        }
}
