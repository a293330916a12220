/*
 * Runs the stick meter screens with StickUsbShadow in place of the USB manager, so test byte
 * arrays reach the app as if read from attached sticks. Each test attaches a device, sends AX HID
 * reports built by axReport or a framed SMT packet, and polls with waitFor while advancing the
 * main looper. It then reads the list back as the visible text of each row. Before each test,
 * HidEventRepository's event list is emptied through reflection and the opened-device record is
 * cleared, because both outlive a single activity and would carry meters into the next test.
 * Expected texts are built from the app's own string resources.
 */
package com.valsavo.asupr.stick

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.usb.UsbConstants.USB_CLASS_CDC_DATA
import android.hardware.usb.UsbConstants.USB_CLASS_COMM
import android.hardware.usb.UsbConstants.USB_CLASS_HID
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import com.valsavo.asupr.R
import com.valsavo.asupr.module.stick.ax.data.HidEventRepository
import com.valsavo.asupr.module.stick.ax.entity.Event
import com.valsavo.asupr.ui.stick.main.StickMetersActivity
import com.valsavo.asupr.ui.stick.values.StickMeterValuesActivity
import com.valsavo.asupr.utils.Formatter
import com.valsavo.asupr.utils.isoDateFormatter
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Date

/** The stick screens, with stand-in sticks feeding bytes through the USB shadows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StickUsbShadow::class], qualifiers = "w400dp-h1600dp") // tall enough for two event rows
class StickScreensTest {

    /**
     * One HID interface with a 64-byte interrupt IN endpoint (address 0x81, attributes 3),
     * matching the 64-byte reports that axReport builds.
     */
    private val axStick = StickUsbShadow.device("/dev/bus/usb/001/002", 1155, 22355,
        StickUsbShadow.usbInterface(0, USB_CLASS_HID, UsbEndpoint(0x81, 3, 64, 1)))

    // An SMT packet: meter 197121, value 12345, battery 3.6 V, framed as 1B 01 00 … 1B 02.
    private val smtPacket = hex("1b 01 00 01 02 03 10 0a 01 04 80 96 98 67 01 0a 01 24 02 57 4d 03 31 2e 32 01 0f 04 39 30 00 00 1b 02")

    /**
     * Looked up on each access, so it is the shadow of the current test's application.
     */
    private val usb get() = Shadow.extract<StickUsbShadow>(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))

    @Before
    fun forgetEarlierEvents() {
        HidEventRepository.releaseEventsSubscriptions()
        // events is a private static field. Its list is cleared in place inside the
        // BehaviorSubject, which stays the same object.
        @Suppress("UNCHECKED_CAST")
        (HidEventRepository::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(null) as BehaviorSubject<MutableList<Event>>).value!!.clear()
        StickUsbShadow.opened.clear()
    }

    @Test
    fun stickStateAndMetersHeard() {
        val activity = Robolectric.buildActivity(StickMetersActivity::class.java).setup().get()
        // With no device attached, the no_hid view shows.
        waitFor("no stick") { activity.findViewById<View>(R.id.no_hid).isShown }

        // false: the device is added without permission, so the screen asks for it first.
        usb.addOrUpdateUsbDevice(axStick, false)
        waitFor("permission asked") { activity.findViewById<View>(R.id.no_permissions).isShown }
        activity.findViewById<View>(R.id.request_permissions).performClick()

        // A status report, one with a tamper state out of range (skipped), then a newer short one.
        send(axStick, status(12345678, 1700000000, 12345), status(5, 1700000000, 1, tamper = 9),
            short(12345678, 1700000100, 2500))
        // Only one row appears. Meter 5's report is skipped, and meter 12345678's later short
        // report sets the value 2.5 (2500 / 1000) and the count 2.
        waitFor("AX meter") { rowTexts(activity).isNotEmpty() }
        assertEquals(listOf(listOf(serial(activity, 12345678), value(activity, 2.5), count(activity, 2))), rowTexts(activity))

        val smtStick = StickUsbShadow.device("/dev/bus/usb/001/003", 0x16C0, 0x05E1,
            StickUsbShadow.usbInterface(0, USB_CLASS_COMM),
            StickUsbShadow.usbInterface(1, USB_CLASS_CDC_DATA, UsbEndpoint(0x82, 2, smtPacket.size, 0), UsbEndpoint(0x02, 2, 64, 0)))
        // true: permission is already granted, so no request step comes first.
        usb.addOrUpdateUsbDevice(smtStick, true)
        send(smtStick, smtPacket)
        waitFor("SMT meter") { rowTexts(activity).size == 2 }
        // The SMT meter is the second row, with value 12345 shown as 12.345.
        assertEquals(listOf(serial(activity, 197121), value(activity, 12.345), count(activity, 1)), rowTexts(activity)[1])
    }

    @Test
    fun oneMetersEventsOldestFirst() {
        val list = Robolectric.buildActivity(StickMetersActivity::class.java).setup().get()
        usb.addOrUpdateUsbDevice(axStick, true)
        // Firmware 1.10 and 1.130: a minor version is shown as the device gave it.
        send(axStick, status(7, 1700000000, 1000, minor = 10), short(8, 1700000050, 3000), short(7, 1700000100, 2000),
            status(7, 1700000200, 4000, minor = 130))
        // Meter 7 has three events and meter 8 one. The wait needs row 0 to show 3, so the list is
        // complete before the click.
        waitFor("two meters") { rowTexts(list).size == 2 && rowTexts(list)[0].contains(count(list, 3)) }

        recycler(list).getChildAt(0).performClick()
        // The values screen is built from the intent the click started.
        val values = Robolectric.buildActivity(StickMeterValuesActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor("events of meter 7") { recycler(values).childCount == 3 }
        val rows = (0 until 3).map { recycler(values).getChildAt(it) }
        // Only status events have a battery view: rows 0 and 2 come from status reports and row 1
        // from a short one.
        assertNotNull(rows[0].findViewById(R.id.battery_charge))  // the status event came first
        assertNull(rows[1].findViewById(R.id.battery_charge))
        // Values 1000, 2000 and 4000 are shown as 1.0, 2.0 and 4.0, in time order.
        assertEquals(listOf(value(values, 1.0), value(values, 2.0), value(values, 4.0)), rows.map { it.findViewById<TextView>(R.id.value).text.toString() })
        // Minor versions 10 and 130 are shown as given: 1.10 and 1.130.
        assertEquals(listOf("1.10", "1.130"), listOf(rows[0], rows[2]).map { it.findViewById<TextView>(R.id.version).text.toString() })
        assertEquals(setOf(serial(values, 7)), rows.map { it.findViewById<TextView>(R.id.serial).text.toString() }.toSet())
    }

    @Test
    fun exportsAllEventsToCsv() {
        val activity = Robolectric.buildActivity(StickMetersActivity::class.java).setup().get()
        usb.addOrUpdateUsbDevice(axStick, true)
        send(axStick, status(11, 1700000000, 12345), short(22, 1700000100, 2500))
        waitFor("two meters") { rowTexts(activity).size == 2 }

        // The storage permission is granted before the export is requested.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.hid_save_csv))
        val picked = Uri.parse("content://stick.test/water_meter.csv")
        val file = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(picked, file)
        // The create-document request is answered with a URI backed by the in-memory stream, so
        // the CSV ends up in file.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))

        // Builds the expected date the same way the app formats it, from Unix seconds.
        fun date(ts: Long) = Formatter.formatAppDate(isoDateFormatter().format(Date(ts * 1000)))
        // A header, then one row per event with its list index as ID. The status report gives 3.3
        // V and 100, while the short one has neither, so both of its battery columns read Unknown.
        assertEquals(listOf(
            listOf("ID") + listOf(R.string.serial_number, R.string.pokazaniya, R.string.date_of_creation,
                R.string.voltage_desc, R.string.batt_charge_desc).map { activity.getString(it) },
            listOf("0", "11", "12.345", date(1700000000), "3.3", "100"),
            listOf("1", "22", "2.500", date(1700000100), "Unknown", "Unknown"),
        ), csvReader().readAll(file.toString()))
    }

    /**
     * Status body: the tamper byte, a fixed 0xA5 byte, the value as a little-endian int, a byte 1,
     * then the minor version.
     */
    private fun status(serial: Long, ts: Int, value: Int, tamper: Int = 3, minor: Int = 5) =
        axReport(0x10, serial, ts) { put(tamper.toByte()).put(0xA5.toByte()).putInt(value).put(1).put(minor.toByte()) }

    /**
     * A short report's body holds only the value.
     */
    private fun short(serial: Long, ts: Int, value: Int) = axReport(0x11, serial, ts) { putInt(value) }

    /** A 64-byte HID report (id 2) holding one 0x16 frame of the given RF command. */
    private fun axReport(command: Int, serial: Long, ts: Int, body: ByteBuffer.() -> Unit): ByteArray =
        ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN)
            .put(byteArrayOf(2, 0x16, 0, 0, command.toByte(), 0, 0)).putLong(serial).putInt(ts).apply(body).array()

    /**
     * Each chunk is retried until StickUsbShadow.send returns true, and chunks go out in the order
     * given.
     */
    private fun send(device: android.hardware.usb.UsbDevice, vararg chunks: ByteArray) = chunks.forEach {
        waitFor("the app reading ${device.deviceName}") { StickUsbShadow.send(device, it) }
    }

    /**
     * Runs up to 500 rounds, which is 10 s of looper time and at least 5 s of real sleep, before
     * the test fails with the awaited thing's name.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("Timed out waiting for $what")
    }

    private fun recycler(activity: Activity) = activity.findViewById<RecyclerView>(R.id.values)

    /**
     * A hidden list gives no rows, so a list covered by a state view counts as empty.
     */
    private fun rowTexts(activity: Activity): List<List<String>> = recycler(activity).let { list ->
        if (!list.isShown) emptyList() else (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Collects the texts of visible TextViews depth first, so a row is compared as its shown
     * strings in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun serial(a: Activity, serial: Long) = a.getString(R.string.prefix_serial_number) + serial
    /**
     * The check makes sure the format shows the value as Kotlin prints it, since the rows are
     * matched by this exact text.
     */
    private fun value(a: Activity, value: Double) = String.format(a.getString(R.string.last_value), value)
        .also { assertTrue("last_value must show the value: $it", it.contains(value.toString())) }
    private fun count(a: Activity, count: Int) = a.getString(R.string.summ_events) + count
}
