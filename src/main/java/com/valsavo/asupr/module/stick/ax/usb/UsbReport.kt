package com.valsavo.asupr.module.stick.ax.usb

import com.valsavo.asupr.utils.toHexString

class UsbReport(
    private val raw: ByteArray
) {
    companion object {
        const val MAX_PACKET_LENGTH = 64

        const val COMMAND_ID = 2
        const val REQUEST_ID = 3
        const val TEXT_ID = 255
    }

    /**
     * The report id is the first byte, unsigned (0..255), so raw must not be empty.
     */
    val id = raw[0].toInt() and 0xFF
    /**
     * A one-byte report yields an empty data array.
     */
    val data = raw.copyOfRange(1, raw.size)

    override fun toString() = raw.toHexString()
}
