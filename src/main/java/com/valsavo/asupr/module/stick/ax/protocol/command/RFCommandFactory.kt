/*
 * Picks an RF command type by the byte at index 3; unknown values give null.
 */
package com.valsavo.asupr.module.stick.ax.protocol.command

object RFCommandFactory {
    fun createCommand(raw: ByteArray): RFCommand? = when (raw[3]) {
        0x10.toByte() -> RFCommandStatus(raw)
        0x11.toByte() -> RFCommandStatusShort(raw)
        else -> null
    }
}
