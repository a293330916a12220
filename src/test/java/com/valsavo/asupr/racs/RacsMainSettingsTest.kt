/*
 * Tests the reader's main settings screen against a RacsReaderStandIn: device info and pushed
 * cards, reboot and reset, saving and loading the configuration file, and a firmware update with a
 * checksum check. Each test starts a reader and opens the screen, which waits for the model line
 * as proof that the connection works. Every screen opened is kept in screens, so After can finish
 * and destroy all of them before it shuts the reader down and waits for the socket listener to
 * report the drop. File pickers are answered with shadow results: through TestFilesProvider for
 * files the app reads, and through a registered output stream for files it writes.
 */
package com.valsavo.asupr.racs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonParser
import com.valsavo.asupr.R
import com.valsavo.asupr.racs.innersettings.main.firmwareupdate.FirmwareUpdateFragment
import com.valsavo.asupr.racs.innersettings.main.saveloadconfig.SaveConfigFragment
import com.valsavo.asupr.racs.settings.RacsMainSettingsActivity
import com.valsavo.asupr.racs.ws.WebSocketManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import stubs.racs.RacsReaderStandIn
import java.io.File
import java.net.InetAddress
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class RacsMainSettingsTest {
    private lateinit var reader: RacsReaderStandIn
    private lateinit var activity: RacsMainSettingsActivity
    /**
     * Holds every controller built by openScreen, so a test that opens a second screen still tears
     * both down.
     */
    private val screens = mutableListOf<ActivityController<RacsMainSettingsActivity>>()

    @Before
    fun openReaderScreen() {
        reader = startReader()
        openScreen()
    }

    private fun openScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RacsMainSettingsActivity::class.java)
            .putExtra("ssid", "\"RACS-1201\"")
        activity = Robolectric.buildActivity(RacsMainSettingsActivity::class.java, intent).setup().also { screens += it }.get()
        // The model text is the first sign that the screen talks to the reader, and each later
        // check assumes it.
        waitUntil { text(R.id.model) == "Модель: RACS-1201" }
    }

    // Screens are closed and the dropped connection is reported while the main looper runs, as on a device
    @After
    fun stopReader() {
        // finish comes before the lifecycle steps, so each activity is finishing when it is
        // destroyed.
        screens.forEach { it.get().finish(); it.pause().stop().destroy() }
        reader.shutdown()
        // A replayCache of listOf(false) means the last status emitted was disconnected. Waiting
        // here keeps that report inside this test.
        waitUntil { WebSocketManager.webSocketListener.wsConnectionStatusFlow.replayCache == listOf(false) }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    // Device info, a card pushed by the reader, reboot and factory reset
    @Test
    fun showsDeviceInfoAndCardAndRebootsAndResets() {
        assertEquals("Серийный номер: 12010042", text(R.id.serial))
        // The screen shows the last six hex digits of the uid, then the whole uid in brackets, for
        // example D4E5F6 (04A1B2C3D4E5F6).
        reader.pushCard("04A1B2C3D4E5F6", "", 0)
        waitUntil { text(R.id.cardUUIDtv) == "D4E5F6 (04A1B2C3D4E5F6)" }
        assertEquals("-", text(R.id.sl3tv))
        // The third pushCard argument counts from zero: 0 is shown as Профиль 1, and 1 as Профиль
        // 2 further down.
        assertEquals("Профиль 1", text(R.id.profiletv))

        activity.findViewById<Button>(R.id.rebootBtn).performClick()
        waitUntil { reader.reboots == 1 }

        activity.findViewById<Button>(R.id.resetBtn).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil { reader.resets == 1 && activity.isFinishing }
    }

    // A screen opened again shows no card until the reader sends one
    @Test
    fun screenOpenedAgainShowsOnlyCardsReadSinceThen() {
        reader.pushCard("04A1B2C3D4E5F6", "", 0)
        waitUntil { text(R.id.cardUUIDtv) == "D4E5F6 (04A1B2C3D4E5F6)" }
        // The new screen replaces activity, and the first one stays in screens for teardown.
        openScreen()
        // racs_dash is shown until a card arrives, so the card read by the earlier screen is not
        // shown again.
        assertEquals(activity.getString(R.string.racs_dash), text(R.id.cardUUIDtv))
        reader.pushCard("04112233445566", "", 1)
        waitUntil { text(R.id.cardUUIDtv) == "445566 (04112233445566)" }
        assertEquals("Профиль 2", text(R.id.profiletv))
    }

    // The config is read page by page into a file; loaded back, it is written again
    @Test
    fun savedConfigLoadedBackWritesSameMainAndNfcConfig() {
        activity.findViewById<Button>(R.id.configBtn).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("SaveConfigFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SaveConfigFragment") as SaveConfigFragment
        // A card notification (no id) while requests wait for their replies
        reader.pushCard("04A1B2C3D4E5F6", "", 0)
        // The download must still complete, even though an unrelated notification arrived while
        // replies were pending.
        dialog.binding.downloadBtn.performClick()
        // saveConfig is set once all pages have been read. Only then does the screen ask where to
        // write the file.
        waitUntil { dialog.saveConfig != null }
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        // The title starts with the model and a fixed word. The rest of it is not checked.
        assertTrue(create.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("RACS-1201_конфигурация_"))
        val file = File(activity.filesDir, "reader.rcf")
        val target = Uri.parse("content://racs.test.files/reader.rcf")
        // The content URI is backed by filesDir/reader.rcf, so the JSON the app writes can be read
        // back here.
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(target) { file.outputStream() }
        // Returning RESULT_OK with this URI makes the screen write the file.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(target))

        val saved = JsonParser.parseString(file.readText()).asJsonObject
        val main = saved["config_data_main_settings"].asJsonObject
        // data holds the main config as ints. It must equal the reader's list, which shows that
        // every page was read.
        assertEquals(reader.mainConfig, main["data"].asJsonArray.map { it.asInt })
        assertEquals(0x00030609, main["migrate_version"].asInt)
        assertEquals(reader.nfcConfig, saved["config_data_nfc_settings"].asJsonObject["data"].asJsonArray.map { it.asInt })
        assertEquals("RACS-1201", saved["device_model"].asString)

        val savedMain = reader.mainConfig
        val savedNfc = reader.nfcConfig
        // The reader's configs are zeroed (250 and 200 entries), so the upload shows whether it
        // writes them back.
        reader.mainConfig = List(250) { 0 }
        reader.nfcConfig = List(200) { 0 }
        // Each upload picks a file, ticks both setting groups and starts writing. uploadBtn must
        // be enabled once a file is chosen.
        fun upload(config: File) {
            dialog.binding.chooseBtn.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(TestFilesProvider.uriOf(config)))
            assertTrue(dialog.binding.uploadBtn.isEnabled)
            dialog.binding.checkBoxGuardSettings.isChecked = true
            dialog.binding.checkBoxMainSettings.isChecked = true
            dialog.binding.uploadBtn.performClick()
        }
        // A cut-off file is refused with a message
        upload(File(activity.filesDir, "broken.rcf").apply { writeText(file.readText().take(40)) })
        assertEquals("Файл конфигурации повреждён или не содержит нужных настроек", ShadowToast.getTextOfLatestToast())
        upload(file)
        // The whole file restores both lists on the reader.
        waitUntil { reader.mainConfig == savedMain && reader.nfcConfig == savedNfc }
    }

    // A zip whose checksum does not match is refused; a good one is served and fetched
    @Test
    fun firmwareWithBadChecksumIsRefusedAndGoodOneIsFetchedByReader() {
        val wifi = activity.applicationContext.getSystemService(WifiManager::class.java)
        wifi.isWifiEnabled = true
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(wifi).setConnectionInfo(info)
        activity.findViewById<Button>(R.id.updateBtn).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("FirmwareUpdateFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("FirmwareUpdateFragment") as FirmwareUpdateFragment
        val save = dialog.requireView().findViewById<Button>(R.id.saveBtn)
        // 5000 bytes that repeat 0..250, so the digest depends on the whole content.
        val firmware = ByteArray(5000) { (it % 251).toByte() }

        // The listed digest covers only the first 100 bytes, so it differs from the file's own.
        pickZip(dialog, "bad.zip", firmware, sha1(firmware.copyOf(100)))
        assertEquals("Контрольные суммы не совпадают, файл поврежден", ShadowToast.getTextOfLatestToast())
        // A refused archive leaves saving disabled.
        assertFalse(save.isEnabled)

        // The list of sums may come before the firmware in the archive
        pickZip(dialog, "good.zip", firmware, sha1(firmware), sumsFirst = true)
        assertTrue(save.isEnabled)
        save.performClick()
        // The wait is longer, 20 s, because the reader must fetch all 5000 bytes before the result
        // toast appears.
        waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Прошивка успешна, переподключитесь" }
        // The reader's bytes must equal the original firmware exactly.
        assertArrayEquals(firmware, reader.firmware)
    }

    /**
     * Writes a zip holding the firmware entry and a sums.sha line of the form "<sha1> *<name>",
     * then answers the file picker with it. Idling the main looper at the end puts the check's
     * toast or button state in place before the caller asserts.
     */
    private fun pickZip(dialog: FirmwareUpdateFragment, name: String, bin: ByteArray, listedSha1: String, sumsFirst: Boolean = false) {
        val zip = File(activity.filesDir, name)
        ZipOutputStream(zip.outputStream()).use { out ->
            val entries = listOf("RACS-1201_V1.bin" to bin, "sums.sha" to "$listedSha1 *RACS-1201_V1.bin\n".toByteArray())
            // sumsFirst reverses the two entries, so the check must not depend on the order of
            // entries in the archive.
            for ((entry, bytes) in if (sumsFirst) entries.reversed() else entries) {
                out.putNextEntry(ZipEntry(entry))
                out.write(bytes)
            }
        }
        dialog.requireView().findViewById<View>(R.id.choose_btn).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(TestFilesProvider.uriOf(zip)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Lower-case hex with two digits per byte, the form written into the sums line.
     */
    private fun sha1(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
}
