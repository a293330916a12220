package com.valsavo.asupr.racs

import com.valsavo.asupr.racs.utils.encrypt.EncryptUtils
import com.valsavo.asupr.racs.utils.unpackInt32
import org.junit.Assert.assertEquals
import org.junit.Test

class RacsRulesTest {

    // The reader's Wi-Fi passphrase: AES-ECB (zero key) of the zero-padded SSID, halves ORed,
    // 31 hex digits upper case (values computed independently with openssl)
    @Test
    fun wifiPasswordIsDerivedFromSsid() {
        assertEquals("EFFBEFF6EFEEAD3FABCFFE5DDBB5AB2", EncryptUtils.getEncryptedStringFor("RACS-1201"))
        assertEquals("EEFFCBD5EFCE3DBBC86DFBD9DBBE6B3", EncryptUtils.getEncryptedStringFor("RACS_TEST"))
    }

    @Test
    fun int32IsUnpackedBigEndian() {
        assertEquals(0x12345678, unpackInt32(listOf(0x12, 0x34, 0x56, 0x78)))
        assertEquals(0xFF, unpackInt32(listOf(0, 0, 0, 0xFF)))
    }
}
