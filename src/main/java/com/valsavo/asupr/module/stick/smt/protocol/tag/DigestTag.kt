/*
 * Decodes a digest tag's data section into fields when constructed. The section holds timestamp,
 * flags, battery, device type, firmware version, current rate and value, in that order. Each field
 * is led by a header byte whose low six bits give its length. Each parser re-reads the data
 * through getTagData and finds its field by summing the lengths of the fields before it, so all
 * parsers rely on that order. A payload shorter than its length bytes claim makes construction
 * throw from indexing or copyOfRange.
 */
package com.valsavo.asupr.module.stick.smt.protocol.tag

import com.valsavo.asupr.module.stick.smt.protocol.SmtTagParser
import com.valsavo.asupr.module.stick.smt.protocol.SmtTagParser.getValueSize

import java.math.BigInteger

data class DigestTag(private val payload: ByteArray) : SmtTag {
    val serial: Int = SmtTagParser.getSerial(payload)
    val timestamp: Int = parseTimestamp(payload)
    /**
     * Flag bits 0 to 4 are invalid, low battery, fault, tampered and cheating; e.g. flags 0x0A set
     * low battery and tampered.
     */
    val isInvalid: Boolean = (parseFlags(payload) and 0x01) == 1
    val isLowBattery: Boolean = (parseFlags(payload) shr 1 and 0x01) == 1
    val isFault: Boolean = (parseFlags(payload) shr 2 and 0x01) == 1
    val isTampered: Boolean = (parseFlags(payload) shr 3 and 0x01) == 1
    val isCheating: Boolean = (parseFlags(payload) shr 4 and 0x01) == 1
    val battery: Float = parseBattery(payload)
    val deviceType: String = parseDeviceType(payload)
    val firmwareVersion: String = parseFirmwareVersion(payload)
    val currentRate: Float = parseCurrentRate(payload)
    val value: Int = parseValue(payload)

    private fun parseTimestamp(raw: ByteArray): Int {
        val tagData = SmtTagParser.getTagData(raw)
        val timestamp = tagData
            .copyOfRange(1, 1 + tagData[0].getValueSize())

        // The timestamp is little-endian and is reversed for BigInteger; e.g. 10 27 becomes 27 10,
        // which is 10000. BigInteger reads a high bit in the top byte as negative.
        timestamp.reverse()
        return BigInteger(timestamp).toInt()
    }

    private fun parseFlags(raw: ByteArray): Int {
        val tagData = SmtTagParser.getTagData(raw)
        val flags = tagData[tagData[0].getValueSize() + 1]
        // A flags header of length 0 carries the flags in its own low six bits; otherwise the
        // first following byte holds them.
        return if (flags.getValueSize() == 0) {
            flags
        } else {
            val valueSize = tagData[0].getValueSize()
            tagData[valueSize + 2]
        }.toInt().and(0x3F)
    }

    private fun parseBattery(raw: ByteArray): Float {
        val tagData = SmtTagParser.getTagData(raw)
        // Timestamp and flags lengths plus their two header bytes put the battery header at size +
        // 2.
        val size = tagData[0].getValueSize() + tagData[tagData[0].getValueSize() + 1].getValueSize()
        // Length 0 takes the header's own bits, and length 1 takes the next byte. Longer fields
        // are read big-endian without reversing.
        val battery = when (tagData[size + 2].getValueSize()) {
            0 -> tagData[size +2].toInt().and(0x3F)
            1 -> tagData[size +3].toInt().and(0x3F)
            else -> {
                val byteSize = tagData[size +2].getValueSize()
                BigInteger(tagData.copyOfRange(size + 3, size + 3 + byteSize)).toInt()
            }
        }

        // Only six bits survive, so the battery tops out at 6.3; e.g. 0x24 is 36, giving 3.6.
        return battery.and(0x3F).toFloat() / 10
    }

    private fun parseDeviceType(raw: ByteArray): String {
        // skip timestamp, flags, battery
        val tagData = SmtTagParser.getTagData(raw)
        var size = tagData[0].getValueSize() + tagData[tagData[0].getValueSize() + 1].getValueSize()
        // Adding the battery length moves the device type header to size + 3. Its bytes follow it
        // and are decoded as UTF-8.
        size += tagData[size + 2].getValueSize()
        val deviceType = tagData.copyOfRange(size + 4, size + 3 + tagData[size + 3].getValueSize()+ 1)
        return deviceType.decodeToString()
    }

    private fun parseFirmwareVersion(raw: ByteArray): String {
        // skip timestamp, flags, battery, device type
        val tagData = SmtTagParser.getTagData(raw)
        var size = tagData[0].getValueSize() + tagData[tagData[0].getValueSize() + 1].getValueSize()
        size += tagData[size + 2].getValueSize()
        size += tagData[size + 3].getValueSize()
        // The firmware header sits at size + 4 once the device type length is added; the string is
        // decoded as UTF-8.
        val firmwareVersion = tagData.copyOfRange(size + 5, size + 4 + tagData[size + 4].getValueSize()+ 1)
        return firmwareVersion.decodeToString()
    }

    private fun parseCurrentRate(raw: ByteArray): Float {
        // skip timestamp, flags, battery, device type, firmware version
        val tagData = SmtTagParser.getTagData(raw)
        var size = tagData[0].getValueSize() + tagData[tagData[0].getValueSize() + 1].getValueSize()
        size += tagData[size + 2].getValueSize()
        size += tagData[size + 3].getValueSize()
        size += tagData[size + 4].getValueSize()
        // The header is at size + 5 and the data is big-endian in tenths; e.g. 00 7B is 123,
        // giving 12.3.
        val currentRate = tagData.copyOfRange(size + 6, size + 5 + tagData[size + 5].getValueSize()+ 1)

        // An empty field gives 0 and never reaches BigInteger.
        return if (currentRate.isEmpty()) {
            0f
        } else BigInteger(currentRate).toInt().toFloat() / 10

    }

    private fun parseValue(raw: ByteArray): Int {
        // skip timestamp, flags, battery, device type, firmware version, current rate
        val tagData = SmtTagParser.getTagData(raw)
        var size = tagData[0].getValueSize() + tagData[tagData[0].getValueSize() + 1].getValueSize()
        size += tagData[size + 2].getValueSize()
        size += tagData[size + 3].getValueSize()
        size += tagData[size + 4].getValueSize()
        size += tagData[size + 5].getValueSize()
        val value = tagData.copyOfRange(size + 7, size + 6 + tagData[size + 6].getValueSize()+ 1)
        // Like the timestamp, the value is little-endian and signed once reversed.
        value.reverse()

        return BigInteger(value).toInt()

    }

    override fun toString(): String {
        return "\nDigest tag" +
                "\nSerial: $serial" +
                "\nTimestamp: $timestamp" +
                "\nisInvalid: $isInvalid" +
                "\nisLowBattery: $isLowBattery" +
                "\nisFault: $isFault" +
                "\nisTampered: $isTampered" +
                "\nisCheating: $isCheating" +
                "\nbattery: $battery" +
                "\nDeviceType: $deviceType" +
                "\nFirmware version: $firmwareVersion" +
                "\nCurrent rate: $currentRate" +
                "\nValue: $value"
    }

    /**
     * Compares the payload by content, since arrays otherwise compare by identity, along with
     * every parsed field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DigestTag

        if (!payload.contentEquals(other.payload)) return false
        if (serial != other.serial) return false
        if (timestamp != other.timestamp) return false
        if (isInvalid != other.isInvalid) return false
        if (isLowBattery != other.isLowBattery) return false
        if (isFault != other.isFault) return false
        if (isTampered != other.isTampered) return false
        if (isCheating != other.isCheating) return false
        if (battery != other.battery) return false
        if (deviceType != other.deviceType) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (currentRate != other.currentRate) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Mixes the same members as equals, with the payload by content, so equal tags hash alike.
     */
    override fun hashCode(): Int {
        var result = payload.contentHashCode()
        result = 31 * result + serial
        result = 31 * result + timestamp
        result = 31 * result + isInvalid.hashCode()
        result = 31 * result + isLowBattery.hashCode()
        result = 31 * result + isFault.hashCode()
        result = 31 * result + isTampered.hashCode()
        result = 31 * result + isCheating.hashCode()
        result = 31 * result + battery.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + currentRate.hashCode()
        result = 31 * result + value
        return result
    }

}
