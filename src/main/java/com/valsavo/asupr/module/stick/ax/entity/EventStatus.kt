/*
 * Turns a stick status reading, either an Ax radio command or an SMT digest tag, into one
 * EventStatus. The serial and an ISO-formatted time go to the Event base, and the battery voltage
 * also gives a charge percent. The raw integer value is kept as text beside that value divided by
 * 1000.
 */
package com.valsavo.asupr.module.stick.ax.entity

import com.valsavo.asupr.module.stick.ax.protocol.command.RFCommandStatus
import com.valsavo.asupr.module.stick.ax.protocol.etc.TamperState
import com.valsavo.asupr.module.stick.smt.protocol.tag.DigestTag
import com.valsavo.asupr.utils.calculateBatteryPercent
import com.valsavo.asupr.utils.isoDateFormatter
import java.util.Date

/**
 * serialNumber and timestamp are also passed to Event as serial and createdAt, so both pairs
 * always match.
 */
data class EventStatus(
    val serialNumber: Long,
    val timestamp: String,
    val batteryCharge: Int,
    val batteryVoltage: String,
    val magneticAlarmed: Boolean,
    val rawValue: String,
    val tampered: Boolean,
    val value: Double,
    val version: String,
) : Event(serial = serialNumber, createdAt = timestamp) {

    companion object {

        fun from(command: RFCommandStatus): EventStatus {
            // SWITCH_HALL sets both flags: HALL and SWITCH_HALL mean a magnet alarm, SWITCH and
            // SWITCH_HALL mean tampering, and any other state sets neither.
            val isMagnet = command.tamperState == TamperState.HALL ||
                    command.tamperState == TamperState.SWITCH_HALL
            val isBreak = command.tamperState == TamperState.SWITCH ||
                    command.tamperState == TamperState.SWITCH_HALL

            // The header timestamp is in seconds and is widened to Long before the multiply by
            // 1000, so it cannot overflow Int. The value is in thousandths, so raw 12345 gives
            // 12.345.
            return EventStatus(
                serialNumber = command.header.serial,
                timestamp = isoDateFormatter().format(Date(command.header.timestamp.toLong() * 1000)),
                batteryCharge = calculateBatteryPercent(command.batteryVoltage),
                batteryVoltage = command.batteryVoltage.toString(),
                magneticAlarmed = isMagnet,
                rawValue = command.value.toString(),
                tampered = isBreak,
                value = (command.value.toDouble() / 1000),
                version = command.version
            )
        }

        /**
         * Same mapping for an SMT tag, whose timestamp is also taken as seconds; here the cheating
         * and tamper flags come straight from the tag, and the serial is widened to Long.
         */
        fun from(tag: DigestTag): EventStatus {
            return EventStatus(
                serialNumber = tag.serial.toLong(),
                timestamp = isoDateFormatter().format(Date(tag.timestamp.toLong() * 1000)),
                batteryCharge = calculateBatteryPercent(tag.battery),
                batteryVoltage = tag.battery.toString(),
                magneticAlarmed = tag.isCheating,
                rawValue = tag.value.toString(),
                tampered = tag.isTampered,
                value = (tag.value.toDouble() / 1000),
                version = tag.firmwareVersion
            )
        }
    }
}
