/*
 * Decodes a full status command: tamper state, battery voltage, a four-byte little-endian counter
 * and a version, all at fixed offsets 18..25 after the header.
 */
package com.valsavo.asupr.module.stick.ax.protocol.command

import com.valsavo.asupr.module.stick.ax.protocol.etc.TamperState
import java.nio.ByteBuffer

class RFCommandStatus(raw: ByteArray) : RFCommand(raw) {
    private val tamperStateByte = raw[18]
    /**
     * Throws if the byte matches no TamperState.
     */
    val tamperState = TamperState.from(tamperStateByte)

    private val batteryVoltageByte = raw[19]
    /**
     * The byte is read unsigned and divided by 50, so 175 gives 3.5.
     */
    val batteryVoltage = batteryVoltageByte.toUByte().toFloat() / 50

    private val totalizer = raw
        .copyOfRange(20, 24)
        .apply {
            reverse()
        }
    val value = ByteBuffer.wrap(totalizer).int

    private val versionBytes = byteArrayOf(raw[24], raw[25])
    /**
     * Joins the unsigned major and minor bytes as text. For example, 1 and 5 give 1.5, 1 and 10 give 1.10.
     */
    val version = "${versionBytes[0].toUByte()}.${versionBytes[1].toUByte()}"
}
