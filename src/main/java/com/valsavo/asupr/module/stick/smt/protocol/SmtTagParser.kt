/*
 * Reads a tag payload header. Bytes 0 to 2 hold the low serial bytes. Byte 3 is a descriptor whose
 * bits give the count of extra serial bytes, an online flag and the tag size. The tag bytes and
 * then the tag data follow the serial.
 */
package com.valsavo.asupr.module.stick.smt.protocol

import java.math.BigInteger

object SmtTagParser {

    fun isTagPayload(raw: ByteArray): Boolean = raw.size > 5

    fun getTagData(raw: ByteArray) = raw.copyOfRange(
        fromIndex = this.getSerialSize(raw) + this.getTagSize(raw) + 1, toIndex = raw.size
    )

    fun getSerial(raw: ByteArray): Int {
        val size = getSerialSecondPartSize(raw)
        val firstPart = raw.copyOfRange(0, 3).toList()
        val bytes: ByteArray = when {

            size > 0 -> (
                    raw.copyOfRange(4, size + 4).toList().reversed()
                            + firstPart.reversed()
                    ).toByteArray()

            else -> firstPart.asReversed().toByteArray()
        }
        // The serial is stored least significant byte first, so it is reversed for BigInteger;
        // e.g. 39 30 00 becomes 00 30 39, which is 12345.
        return BigInteger(bytes).toInt()
    }

    fun getSerialSize(raw: ByteArray): Int = getSerialSecondPartSize(raw) + 3

    /**
     * Bits 2 and 3 of the descriptor give 0 to 3 extra serial bytes, stored from index 4; e.g.
     * 0x2C gives 0xC shr 2 = 3.
     */
    fun getSerialSecondPartSize(raw: ByteArray): Int =
        (raw[3].toInt() and 0xF).toByte().toInt().shr(2).toByte().toInt()

    /**
     * The upper nibble plus one; e.g. descriptor 0x2C gives 3.
     */
    fun getTagSize(raw: ByteArray): Int = 1 + (raw[3].toInt() shr 4)
    fun isOnline(raw: ByteArray): Boolean = raw[3].toInt().shr(1).and(0x01) == 1

    fun getTag(raw: ByteArray): String {
        val tagParts = raw.copyOfRange(getSerialSize(raw) + 1, raw.size)
        val sb: StringBuilder = StringBuilder()
        val loopRange = if (getTagSize(raw) > getSerialSize(raw)) {
            getTagSize(raw) - getSerialSize(raw)
        } else {
            getTagSize(raw)
        }
        // Each byte is appended as its signed decimal value.
        for (i in 0 until loopRange) {
            tagParts[i].let {
                sb.append(it)
                // A byte with its high bit clear ends a tag component, so a dot follows it.
                if (!it.hasNextByte()) sb.append(".")
            }
        }
        if (getTagSize(raw) > getSerialSize(raw)) {
            sb.append(getSerial(raw))
        }

        return sb.toString()
    }

    /**
     * First 6 bits are count for value.
     * */
    fun Byte.getValueSize(): Int = this.toInt() and 0x3F

    /**
     * Highest bit is flag for next byte.
     * */
    fun Byte.hasNextByte(): Boolean = this.toInt().shr(0x07).and(0x01) == 1

}
