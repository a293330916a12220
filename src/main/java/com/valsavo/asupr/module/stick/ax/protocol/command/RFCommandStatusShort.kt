/*
 * Decodes a short status command carrying only the little-endian counter at bytes 18..21.
 */
package com.valsavo.asupr.module.stick.ax.protocol.command

import java.nio.ByteBuffer

class RFCommandStatusShort(raw: ByteArray) : RFCommand(raw) {
    private val totalizer = raw
        .copyOfRange(18, 22)
        .apply {
            reverse()
        }
    val value = ByteBuffer.wrap(totalizer).int
}
