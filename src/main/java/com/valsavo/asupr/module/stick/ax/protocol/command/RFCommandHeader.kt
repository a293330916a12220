/*
 * Parses the serial from bytes 6..13 and the timestamp from bytes 14..17 of a raw command.
 */
package com.valsavo.asupr.module.stick.ax.protocol.command

import java.nio.ByteBuffer

class RFCommandHeader(private val raw: ByteArray) {
    private val serialBytes = raw
        .copyOfRange(6, 14)
        .apply {
            // Reversing makes the big-endian ByteBuffer read little-endian, so 01 00 00 00 reads
            // as 1.
            reverse()
        }
    val serial = ByteBuffer.wrap(serialBytes).long

    private val timestampBytes = raw
        .copyOfRange(14, 18)
        .apply {
            reverse()
        }
    val timestamp = ByteBuffer.wrap(timestampBytes).int
}
