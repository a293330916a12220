/*
 * Streams serial bytes from the stick over USB. getUsbSerialDriver probes for the Smt ids and
 * emits a driver when the attached device changes, and getSerialData opens that driver's first
 * port and forwards read chunks until the collector cancels or reading fails. Each collection of
 * getSerialData opens its own connection and reader thread, which awaitClose frees.
 */
package com.valsavo.asupr.module.stick.smt

import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.Executors

class SmtSerialInteractor(private val usbManager: UsbManager) {

    fun getSerialData(
        driver: UsbSerialDriver,
        baudRate: Int = 115200,
        bits: Int = 8,
        stopBits: Int = 1,
        parity: Int = 0
    ): Flow<ByteArray> = callbackFlow {
        val connection = usbManager.openDevice(driver.device)
        if (connection == null) {
            // Closing the channel first lets the block return without awaitClose, and the
            // collector receives this Throwable.
            channel.close(Throwable("Connection null"))
            return@callbackFlow
        }
        val port = driver.ports[0]
        if (port == null) {
            channel.close(Throwable("Port null"))
            return@callbackFlow
        }

        port.open(connection)
        port.setParameters(baudRate, bits, stopBits, parity)

        val listener = object : SerialInputOutputManager.Listener {
            override fun onNewData(data: ByteArray?) {
                data ?: return

                // trySend does not suspend, so if the flow's buffer is full this chunk is dropped.
                trySend(data)
            }

            override fun onRunError(e: Exception?) {
                // Ends the flow with the read error so collectors get it as an exception; a null
                // error ends it normally.
                channel.close(e)
            }

        }
        val usbIoManager = SerialInputOutputManager(port, listener)
        // Runs the blocking read loop off the collector's thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit(usbIoManager)

        // This keeps the flow alive until the collector cancels or the channel closes. Closing the
        // port ends the read loop and frees the device for the next session.
        awaitClose {
            port.close()
            executor.shutdown()
        }
    }

    // Polls attached devices every 100 ms and emits only when the found driver changes
    fun getUsbSerialDriver(): Flow<UsbSerialDriver?> = flow {
        val customProber = ProbeTable().apply {
            addProduct(Smt.VID, Smt.PID, CdcAcmSerialDriver::class.java)
        }
        val prober = UsbSerialProber(customProber)

        var currentValue: UsbSerialDriver? = null
        while (true) {
            val attachedDevicesDrivers = prober.findAllDrivers(usbManager)

            // Only the first matching driver is used.
            val value = attachedDevicesDrivers.ifEmpty { null }?.get(0)
            // Compares devices rather than driver objects, so a fresh driver for the same device
            // is not emitted again; with nothing attached at start, no initial null is emitted.
            if (currentValue?.device != value?.device) {
                currentValue = value

                emit(value)
            }

            // delay is the cancellation point that ends this endless loop.
            delay(100)
        }
    }
}
