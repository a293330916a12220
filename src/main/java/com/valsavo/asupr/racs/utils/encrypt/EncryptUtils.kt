/*
 * Turns text into a 31-character uppercase hex string by AES-encrypting it and folding the result.
 * getEncryptedStringFor first calls initGlobalAesKey to fill the shared key array. It then places
 * the text in a 32-byte buffer, encrypts it, ORs the two 16-byte halves of the kept output
 * together and formats them with toHexMinusLastByte.
 */
package com.valsavo.asupr.racs.utils.encrypt

import java.security.Key
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import timber.log.Timber

object EncryptUtils {
    /**
     * A single key buffer shared by every call; initGlobalAesKey overwrites it in place, and the
     * aesKey getter hands out this same array, so a caller writing into it changes the key.
     */
    private val AesKey = ByteArray(16) { 0x00.toByte() }

    val aesKey: ByteArray
        get()= AesKey

    fun ByteArray.toHex(): String {
        val stringBuffer = StringBuffer()
        this.forEach {
            stringBuffer.append(String.format("%02x ", it))
        }
        return stringBuffer.toString()
    }

    fun UByteArray.toHex(): String {
        val stringBuffer = StringBuffer()
        this.forEach {
            stringBuffer.append(String.format("%02x", it.toByte()))
        }
        return stringBuffer.toString()
    }

    fun ByteArray.toHexMinusLastByte(): String {
        val stringBuffer = StringBuffer()
        this.forEach {
            stringBuffer.append(String.format("%02x", it))
        }
        // 16 bytes give 32 hex digits, and cutting to 31 drops the final digit; input shorter than
        // 16 bytes would be padded with NUL characters instead.
        stringBuffer.setLength(31)
        return stringBuffer.toString()
    }

    fun initGlobalAesKey() {
        var aesBytes: ByteArray =
            byteArrayOf(
                0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
                0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
                0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
                0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            )
        aesBytes[0] = 0x00.toByte()
        aesBytes[1] = 0x00.toByte()
        aesBytes[2] = 0x00.toByte()
        aesBytes[3] = 0x00.toByte()
        for (i in aesBytes.indices) {
            AesKey[i] = aesBytes[i]
        }
    }

    fun getEncryptedStringFor(inString: String): String {
        initGlobalAesKey()

        val secretKey: Key = SecretKeySpec(aesKey, 0, 16, "AES")

        val SsidBytes = ByteArray(32) { 0x00.toByte() }
        // Copies inString.length bytes, so text longer than 32 characters makes arraycopy throw,
        // and shorter text leaves zero bytes after it.
        System.arraycopy(inString.toByteArray(), 0, SsidBytes, 0, inString.length)

        Timber.d( "SSID32: ${SsidBytes.toHex()}")

        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // PKCS5 padding adds a full extra block to the 32-byte block-aligned input, giving 48
        // bytes; only the first 32 are kept below.
        val encryptedBytes: ByteArray = cipher.doFinal(SsidBytes)

        val encrypted32BytesArray = ByteArray(32) { 0x00.toByte() }

        for (i in 0..31) {
            encrypted32BytesArray[i] = encryptedBytes[i]
        }

        val encrypted16BytesArray = ByteArray(16) { 0x00.toByte() }
        // Byte i of the result is byte i OR byte i+16; for example, 0x0f and 0xf0 give 0xff.
        for (i in 0..15) {
            encrypted16BytesArray[i] = encrypted32BytesArray[i].toInt()
                .or(encrypted32BytesArray[i + 16].toInt())
                .toByte()
        }

        return encrypted16BytesArray.toHexMinusLastByte().uppercase(Locale.getDefault())
    }
}
