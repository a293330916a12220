/*
 * Frame that passes its whole raw buffer to RFCommandFactory, so command offsets count from the
 * sync byte.
 */
package com.valsavo.asupr.module.stick.ax.protocol.frame

import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommand
import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommandFactory

class FrameSyncFragmentedBy64BytesLast(private val raw: ByteArray) : Frame {
    override val sync = raw[0]

    val command = RFCommandFactory.createCommand(raw)
}
