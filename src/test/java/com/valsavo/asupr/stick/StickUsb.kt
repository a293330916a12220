package com.valsavo.asupr.stick

import android.app.PendingIntent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the USB host side of the sticks, used by the stick tests: Robolectric's UsbManager
 * shadow, plus the user's "allow" in the permission dialog and a record of the opened connections,
 * so a test can write the bytes a stick sends (one UsbRequest read per write).
 */
@Implements(UsbManager::class)
class StickUsbShadow : ShadowUsbManager() {

    @Implementation
    override fun openDevice(device: UsbDevice): UsbDeviceConnection =
        super.openDevice(device).also { opened[device.deviceName] = it }

    @Implementation
    protected fun requestPermission(device: UsbDevice, pi: PendingIntent?) = grantPermission(device)

    companion object {
        val opened = ConcurrentHashMap<String, UsbDeviceConnection>()

        /** Writes the stick's bytes once the app reads from it. */
        fun send(device: UsbDevice, bytes: ByteArray): Boolean =
            runCatching { shadowOf(opened.getValue(device.deviceName)).writeIncomingData(bytes) }.isSuccess

        fun device(name: String, vid: Int, pid: Int, vararg interfaces: UsbInterface): UsbDevice {
            val config = UsbConfiguration(1, null, 0, 0).apply { setInterfaces(interfaces) }
            return UsbDevice.Builder(name, vid, pid, 0, 0, 0, null, null, "1.0", arrayOf(config), null,
                false, false, false, false, false).build(IUsbSerialReader.Default())
        }

        fun usbInterface(id: Int, usbClass: Int, vararg endpoints: UsbEndpoint) =
            UsbInterface(id, 0, null, usbClass, 0, 0).apply { setEndpoints(endpoints) }
    }
}

/** "1b 01 00" → bytes. */
fun hex(text: String): ByteArray = text.split(" ").map { it.toInt(16).toByte() }.toByteArray()
