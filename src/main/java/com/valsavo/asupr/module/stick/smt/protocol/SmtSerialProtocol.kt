package com.valsavo.asupr.module.stick.smt.protocol

import com.valsavo.asupr.utils.hexStringToByteArray
import com.valsavo.asupr.utils.toHexByte

object SmtSerialProtocol {

    private val dlePlusPleChar = byteArrayOf(DLE, DLE_CHAR).joinToString(" ") { it.toHexByte() }

    /**
     * Returns null for a badly framed packet. Otherwise it drops three leading and two trailing
     * bytes and turns each escaped DLE DLE_CHAR pair back into one DLE byte.
     */
    fun getPayload(byteArray: ByteArray): ByteArray? {
        // Packet should start with 0x1B 0x01 and end with 0x1B 0x02
        // and have at least 5 bytes besides the 4 framing bytes
        if (!isValidPacket(byteArray)) {
            return null
        }

        return byteArray
            // ignore 3 first bytes and last 2 bytes
            .copyOfRange(3, byteArray.size - 2)
            // bytes as "1b 03 ..." so a pair only matches on byte boundaries
            .joinToString(" ") { it.toHexByte() }
            .replace(dlePlusPleChar, DLE.toByte().toHexByte())
            .replace(" ", "")
            .uppercase()
            .hexStringToByteArray()
    }

    private fun isValidPacket(byteArray: ByteArray): Boolean {
        if (byteArray.isEmpty()) return false
        // Frame is DLE DLE_START ... DLE DLE_STOP, so 9 bytes is the shortest accepted packet.
        return byteArray.size - 4 >= 5 &&
                byteArray[0] == DLE &&
                byteArray[1] == DLE_START &&
                byteArray[byteArray.size - 1] == DLE_STOP &&
                byteArray[byteArray.size - 2] == DLE
    }

    const val DLE: Byte = 0x1B
    const val DLE_START: Byte = 0x01
    const val DLE_STOP: Byte = 0x02
    const val DLE_CHAR: Byte = 0x03

}
