/*
 * Drives the reader's inner settings screen against a RacsReaderStandIn that is started for each
 * test. Each test clicks a section button and waits through waitUntil for the reader's reply to
 * fill the views. It then changes a value and checks that the reader's own state holds what was
 * saved. Setup order matters: the reader must be listening and the socket connected before the
 * activity is built, and After shuts the reader down so the next test starts a new one.
 */
package com.valsavo.asupr.racs

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.valsavo.asupr.R
import com.valsavo.asupr.racs.innersettings.RacsInnerSettingsActivity
import com.valsavo.asupr.racs.innersettings.main.InnerSettingsNetworkFragment
import com.valsavo.asupr.racs.innersettings.main.guard_profile.GuardProfileItem
import com.valsavo.asupr.racs.ws.WebSocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.racs.RacsReaderStandIn

@RunWith(RobolectricTestRunner::class)
class RacsInnerSettingsTest {
    /**
     * The test sets the reader's properties before the screen reads them and reads them back after
     * a save, as the reader's stored state.
     */
    private lateinit var reader: RacsReaderStandIn
    private lateinit var activity: RacsInnerSettingsActivity

    @Before
    fun openSettings() {
        reader = startReader()
        // Set before the screen opens, so that reading the interface shows this type. The spinner
        // is then expected at position 1.
        reader.wiegandType = "Wiegand34"
        // The settings screen reuses the socket the reader screen opened
        WebSocketManager.connectToWebSocket(reader.address)
        val intent = Intent(RuntimeEnvironment.getApplication(), RacsInnerSettingsActivity::class.java)
            .putExtra("ssid", "\"RACS-1201\"")
        // setup() runs the activity through create, start and resume, so its views exist when the
        // tests click.
        activity = Robolectric.buildActivity(RacsInnerSettingsActivity::class.java, intent).setup().get()
    }

    @After
    fun stopReader() = reader.shutdown()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    // The Wiegand list shows the reader's current type; another one is saved on the reader
    @Test
    fun wiegandTypeIsReadAndChanged() {
        click(R.id.readInterfaceBtn)
        // The spinner exists only after the interface page has loaded from the reader, hence the
        // null-safe chain. A count of 4 means the type list is filled.
        waitUntil { activity.findViewById<Spinner>(R.id.wiegand_spinner)?.adapter?.count == 4 }
        val spinner = activity.findViewById<Spinner>(R.id.wiegand_spinner)
        assertEquals(1, spinner.selectedItemPosition)
        spinner.setSelection(3)
        // The listener is called directly with position 3, the same as a user choice. Saving must
        // then leave Wiegand58 on the reader.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 3, 3)
        click(R.id.saveBtn)
        waitUntil { reader.wiegandType == "Wiegand58" }
    }

    // Indication settings are shown (ms as seconds) and saved back with a new volume
    @Test
    fun indicationSettingsAreShownAndSaved() {
        click(R.id.indicationBtn)
        // The label appears once the reader's indication settings arrive, with 50% as the volume
        // the reader reports.
        waitUntil { activity.findViewById<TextView>(R.id.textView3)?.text?.toString() == "Громкость, 50%" }
        activity.findViewById<SeekBar>(R.id.seekBar).progress = 80
        click(R.id.saveBtn)
        // buzzer_volume takes the seek bar's 80 unchanged.
        waitUntil { reader.indicateSettings["buzzer_volume"].asInt == 80 }
        val hold = reader.indicateSettings["hold_settings"].asJsonObject["green_parameters"].asJsonObject
        // period_ms is still 1000 after the round trip, so the value the screen shows in seconds
        // is converted back to milliseconds on save.
        assertEquals(1000, hold["period_ms"].asInt)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Сохранено" }
    }

    // Guard profiles are shown; enabling profile 2 in SL3 mode is saved and counted
    @Test
    fun guardProfileIsChangedOnReader() {
        // Before the page opens, the guard button counts the enabled profiles. One is enabled at
        // the start.
        waitUntil { activity.findViewById<Button>(R.id.guardBtn).text.toString().endsWith("Использовано: 1") }
        click(R.id.guardBtn)
        waitUntil {
            // Profile 6's first key field filling in shows that the profile list has arrived from
            // the reader before profile 2 is touched.
            activity.findViewById<GuardProfileItem>(R.id.profile6)?.binding?.aesKey1?.text.toString() == "00000000000000000000000000000000"
        }
        val profile2 = activity.findViewById<GuardProfileItem>(R.id.profile2)
        // no_profile_block is hidden because the reader reports profiles.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_profile_block).visibility)
        profile2.binding.profileEnabledSw.performClick()
        profile2.binding.radioButton2.isChecked = true
        // An empty sector field must be refused with the toast below instead of being saved.
        profile2.binding.sl3sector.setText("")
        click(R.id.apply_settings_bt)
        assertEquals("Заполните числовые поля", ShadowToast.getTextOfLatestToast())
        profile2.binding.sl3sector.setText("5")
        click(R.id.apply_settings_bt)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Сохранено" }
        // Index 1 of security_profile_list is profile 2, saved as enabled, in OnlySL3 mode and
        // with sector 5.
        val saved = reader.nfcSecuritySettings["security_profile_list"].asJsonArray[1].asJsonObject
        assertTrue(saved["enable"].asBoolean)
        assertEquals("OnlySL3", saved["mode"].asString)
        assertEquals(5, saved["sl3_settings"].asJsonObject["sector_index"].asInt)

        // Back leaves the profile page, and the button's count must rise to 2 now that profile 2
        // is enabled.
        activity.onBackPressed()
        waitUntil { activity.findViewById<Button>(R.id.guardBtn).text.toString().endsWith("Использовано: 2") }
    }

    // The network page opens in place of the buttons and back brings them again
    @Test
    fun networkPageOpensAndCloses() {
        click(R.id.networkBtn)
        // The page is recognised by the type of the fragment in the container.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is InnerSettingsNetworkFragment }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttons).visibility)
        assertEquals("Сеть", activity.supportActionBar!!.title.toString())
        activity.onBackPressed()
        // onBackPressed restores the buttons at once, so no wait is needed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttons).visibility)
    }
}
