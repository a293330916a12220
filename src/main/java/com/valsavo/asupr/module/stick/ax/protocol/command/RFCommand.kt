/*
 * Base RF command holding the raw bytes, first byte and parsed header.
 */
package com.valsavo.asupr.module.stick.ax.protocol.command

abstract class RFCommand(val raw: ByteArray) {
    val cmd = raw[0]

    val header = RFCommandHeader(raw)
}
