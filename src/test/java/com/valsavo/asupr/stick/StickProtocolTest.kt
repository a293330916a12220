/*
 * Checks the byte-level parsers behind the stick screens with fixed hex inputs: SMT frame
 * unwrapping and escape handling, SMT digest tag decoding, battery voltage to percent, AX USB
 * report ids and AX frame creation. Each case compares a parser's output with expected bytes,
 * fields or null, so a parser rule that changes shows up as a failed assert.
 */
package com.valsavo.asupr.stick

import com.valsavo.asupr.module.stick.ax.protocol.frame.FrameFactory
import com.valsavo.asupr.module.stick.ax.protocol.frame.FrameSyncFragmentedBy64BytesLast
import com.valsavo.asupr.module.stick.ax.usb.UsbReport
import com.valsavo.asupr.module.stick.smt.protocol.SmtSerialProtocol
import com.valsavo.asupr.module.stick.smt.protocol.SmtTagFactory
import com.valsavo.asupr.module.stick.smt.protocol.tag.DigestTag
import com.valsavo.asupr.utils.calculateBatteryPercent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the byte parsing the stick screens rest on. */
@RunWith(RobolectricTestRunner::class)
class StickProtocolTest {

    @Test
    fun smtFramingAndDleUnescapeWorkOnWholeBytes() {
        // getPayload drops the 1b 01 00 start and the 1b 02 end, and the pair 1b 03 inside becomes
        // a single 1b, which leaves 11 1b 22 33 44.
        assertArrayEquals(hex("11 1b 22 33 44"), SmtSerialProtocol.getPayload(hex("1b 01 00 11 1b 03 22 33 44 1b 02")))
        // "21 b0 3f" holds the text "1b03" across two bytes: it is no escape.
        assertArrayEquals(hex("21 b0 3f 44 55"), SmtSerialProtocol.getPayload(hex("1b 01 00 21 b0 3f 44 55 1b 02")))
        // Ending with 1b 03 instead of 1b 02 gives no frame, so the result is null.
        assertNull(SmtSerialProtocol.getPayload(hex("1b 01 00 21 b0 3f 44 55 1b 03")))
        // A correctly framed but two-byte body also gives null.
        assertNull(SmtSerialProtocol.getPayload(hex("1b 01 00 11 22 1b 02")))
    }

    @Test
    fun smtDigestWithTwoByteBatteryField() {
        val tag = SmtTagFactory.createTag(
            hex("01 02 03 10 0a 01 04 80 96 98 67 01 0a 02 00 24 02 57 4d 03 31 2e 32 01 0f 04 39 30 00 00")) as DigestTag
        assertEquals(197121, tag.serial)
        assertEquals(1738053248, tag.timestamp)
        assertEquals(3.6f, tag.battery)
        assertEquals("WM" to "1.2", tag.deviceType to tag.firmwareVersion)
        assertEquals(12345, tag.value)
        assertEquals(true to false, tag.isTampered to tag.isCheating)
        // Only tag 10.1 is a digest.
        assertNull(SmtTagFactory.createTag(hex("01 02 03 10 0b 01 04 80 96 98 67")))
    }

    @Test
    fun batteryPercentMapsTwoPointTwoToThreeVolts() {
        // As these asserts show, 2.1 V clamps to 0 and 3.3 V to 100. 2.65 V gives (2.65 − 2.2) /
        // 0.8 = 0.5625, shown as 56.
        assertEquals(0, calculateBatteryPercent(2.1f))
        assertEquals(56, calculateBatteryPercent(2.65f))
        assertEquals(100, calculateBatteryPercent(3.3f))
    }

    @Test
    fun axReportIdsAndFrameKinds() {
        // A report whose first byte is ff has the text id.
        assertEquals(UsbReport.TEXT_ID, UsbReport(hex("ff 41 42")).id)
        // This four-byte input starting with 17 yields no frame.
        assertNull(FrameFactory.createFrame(hex("17 00 00 10")))
        // An RF command other than 0x10/0x11 gives a frame without a command.
        val frame = FrameFactory.createFrame(hex("16 00 00 12 00 00 01 00 00 00 00 00 00 00 00 00 00 00")) as FrameSyncFragmentedBy64BytesLast
        assertNull(frame.command)
    }
}
