/*
 * Short form of a status reading carrying only serial, time and value, built from an Ax short
 * command.
 */
package com.valsavo.asupr.module.stick.ax.entity

import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommandStatusShort
import com.valsavo.asupr.utils.isoDateFormatter
import java.util.Date

data class EventStatusShort(
    val serialNumber: Long,
    val timestamp: String,
    val rawValue: String,
    val value: Double
) : Event(serial = serialNumber, createdAt = timestamp) {

    companion object {

        /**
         * Converts the same way as EventStatus.from: seconds become ISO time, and raw 12345
         * becomes 12.345.
         */
        fun from(command: RFCommandStatusShort): EventStatusShort {
            return EventStatusShort(
                serialNumber = command.header.serial,
                timestamp = isoDateFormatter().format(Date(command.header.timestamp.toLong() * 1000)),
                rawValue = command.value.toString(),
                value = (command.value.toDouble() / 1000)
            )
        }
    }
}
