/*
 * Chooses a frame type by the first byte, else returns null.
 */
package com.valsavo.asupr.module.stick.ax.protocol.frame

object FrameFactory {
    fun createFrame(raw: ByteArray): Frame? = when (raw[0]) {
        0x16.toByte() -> FrameSyncFragmentedBy64BytesLast(raw)
        else -> null
    }
}
