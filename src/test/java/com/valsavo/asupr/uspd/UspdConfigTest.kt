package com.valsavo.asupr.uspd

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.valsavo.asupr.R
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The USPD stand-in, through the config screen and its pages. */
@RunWith(RobolectricTestRunner::class)
class UspdConfigTest {

    private val session = UspdSession()

    @After
    fun tearDown() {
        session.close()
        stopKoin()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun shown() = texts(session.activity.window.decorView)

    /** A wrong password keeps the login form; the right one opens the settings with the device's info. */
    @Test
    fun logsInAndShowsDeviceInfo() {
        session.open().logIn(password = "wrong")
        waitUntil { session.uspd.received.any { "wrong" in it } }
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(View.VISIBLE, session.activity.findViewById<View>(R.id.login_group).visibility)
        assertEquals(null, session.activity.findViewById<View?>(R.id.pager))

        session.loggedIn()
        val info = session.page(0).requireView()
        waitUntil { info.text(R.id.serial) == session.uspd.serial }
        assertEquals(session.uspd.mac, info.text(R.id.mac))
        assertEquals(session.uspd.buildInfo, info.text(R.id.build))
    }

    /** LAN (a bad address is refused) and GSM changes reach the device. */
    @Test
    fun lanAndGsmSettingsReachDevice() {
        session.open().loggedIn()
        val lan = session.page(1).requireView()
        waitUntil { lan.text(R.id.static_ip_et) == "192.168.1.10" }
        lan.findViewById<SwitchCompat>(R.id.dhcp_enabled_sw).isChecked = false
        lan.type(R.id.static_ip_et, "192.168.1.300")
        lan.findViewById<View>(R.id.apply_settings_bt).performClick()
        waitUntil { true }
        lan.type(R.id.static_ip_et, "192.168.1.20")
        lan.findViewById<View>(R.id.apply_settings_bt).performClick()
        waitUntil { session.uspd.lan["static_ip"] == "192.168.1.20" }
        assertEquals(false, session.uspd.lan["dhcp"])
        assertFalse(session.uspd.received.any { "192.168.1.300" in it })

        val gsm = session.page(3).requireView()
        waitUntil { gsm.text(R.id.apn_et) == "internet" }
        gsm.type(R.id.apn_et, "m2m.operator")
        gsm.type(R.id.login_et, "meter")
        gsm.type(R.id.password_et, "s3cret")
        gsm.findViewById<View>(R.id.apply_settings_bt).performClick()
        waitUntil { session.uspd.gsm["gsm_apn"] == "m2m.operator" }
        assertEquals("s3cret", session.uspd.gsm["gsm_password"])
    }

    /** Both MQTT profiles are loaded; the device's test result decides the message. */
    @Test
    fun mqttSettingsTestedByDevice() {
        session.open()
        session.uspd.brokers["10.0.0.7:1883"] = "meter" to "secret"
        session.uspd.brokers["broker.local:1883"] = "uspd" to "uspd"
        session.loggedIn()
        val mqtt = session.page(2).requireView()
        waitUntil { mqtt.text(R.id.host_et) == "10.0.0.5" && mqtt.text(R.id.alt_host_et) == "broker.local" }
        // The app asks for the main profile once more; let that answer land before editing.
        session.startUpAnswered()

        mqtt.type(R.id.host_et, "10.0.0.7")
        mqtt.type(R.id.user_et, "meter")
        mqtt.type(R.id.password_et, "wrong")
        mqtt.findViewById<View>(R.id.apply_settings_bt).performClick()
        waitUntil { session.activity.getString(R.string.wrong_logpass) in shown() }
        // Let this message go before saving again: on a busy machine the screen's clock runs slowly
        // and the next message would wait behind it past the time limit.
        waitUntil { session.activity.getString(R.string.wrong_logpass) !in shown() }

        mqtt.type(R.id.password_et, "secret")
        mqtt.findViewById<View>(R.id.apply_settings_bt).performClick()
        waitUntil { session.activity.getString(R.string.settings_succ_saved) in shown() }
        assertEquals("10.0.0.7", session.uspd.mqtt[0]["mqtt_ip"])
    }

    /** The picked file goes in acknowledged blocks, the device checks it and reboots. */
    @Test
    fun uploadsFirmware() {
        val image = ByteArray(1000) { (it * 7).toByte() }
        val uri = Uri.parse("content://uspd.test.files/uspd_fw.bin")
        FirmwareFiles.size = image.size.toLong()
        Robolectric.setupContentProvider(FirmwareFiles::class.java, "uspd.test.files")
        shadowOf(session.app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(image) }
        session.open().loggedIn()
        val firmware = session.page(5).requireView()

        firmware.findViewById<View>(R.id.pick_firmware_iv).performClick()
        val pick = shadowOf(session.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(session.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { firmware.findViewById<View>(R.id.upload_btn).isEnabled }
        assertEquals("uspd_fw.bin", firmware.text(R.id.firmware_filename_tv))

        firmware.findViewById<View>(R.id.upload_btn).performClick()
        waitUntil(30_000) { session.uspd.rebooted }
        assertArrayEquals(image, session.uspd.firmware)
        assertEquals(3, session.uspd.received.count { "fw_update_block" in it })
        waitUntil { session.activity.findViewById<View>(R.id.connection_error_group).visibility == View.VISIBLE }
        assertTrue(session.activity.getString(R.string.succ_update_firmware) in shown())
    }

    /** A raw command goes to the device and its answer shows in the log, and on the page it concerns. */
    @Test
    fun logSendsAndShowsAnswers() {
        session.open().loggedIn()
        val log = session.page(4).requireView()
        // The log keeps only the latest message for a busy screen: let the start-up answers land first.
        session.startUpAnswered()
        val command = "{\"gsm_apn\":\"iot\",\"gsm_login\":\"a\",\"gsm_password\":\"b\"}"
        log.type(R.id.command, command)
        log.findViewById<View>(R.id.send).performClick()
        waitUntil { "\"gsm_apn\":\"iot\"" in log.text(R.id.terminal) }
        assertTrue(command in session.uspd.received)

        // A profile that the device sends again, changed, replaces the one shown
        session.uspd.mqtt[0]["mqtt_user"] = "operator"
        log.type(R.id.command, "{\"cmd\":\"mqtt_load\",\"mqtt_alt\":false}")
        log.findViewById<View>(R.id.send).performClick()
        val mqtt = session.page(2).requireView()
        waitUntil { mqtt.text(R.id.user_et) == "operator" }
        assertEquals("10.0.0.5", mqtt.text(R.id.host_et))
    }

    /** A document provider's answer for the picked file: its name and size (its bytes come from the resolver). */
    class FirmwareFiles : ContentProvider() {
        companion object {
            var size = 0L
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf<Any>(uri.lastPathSegment!!, size))
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
