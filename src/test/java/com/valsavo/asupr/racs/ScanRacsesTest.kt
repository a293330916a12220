/*
 * Feeds the Wi-Fi shadow two scan results, one with a reader SSID and one without, and checks that
 * the scan screen lists only the reader. Clicking the row should request that network. The test
 * plays the system's part: it sets the connection info and calls onAvailable on the one callback
 * the click registered. It then expects RacsMainSettingsActivity to start with the quoted SSID.
 */
package com.valsavo.asupr.racs

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.R
import com.valsavo.asupr.racs.settings.RacsMainSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.WifiScanResultBuilder

@RunWith(RobolectricTestRunner::class)
class ScanRacsesTest {

    // The scan lists only the readers' networks; joining one opens the reader screen
    @Test
    fun scanListsReadersAndJoiningOneOpensReaderScreen() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Location and Wi-Fi change permissions are granted first, so the screen can read scan
        // results and request a network.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE
        )
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf(
            WifiScanResultBuilder().setSsid("\"RACS-1201\"").setBssid("02:00:00:12:01:42").setRssi(-40).build(),
            WifiScanResultBuilder().setSsid("\"HomeNet\"").setBssid("02:00:00:00:00:01").setRssi(-30).build()
        ))
        val activity = Robolectric.buildActivity(ScanRacsesActivity::class.java).setup().get()
        // The broadcast tells the screen that scan results are ready.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        waitUntil { activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 }

        val list = activity.findViewById<RecyclerView>(R.id.list)
        // RecyclerView creates child views only after measure and layout, so the list is laid out
        // here so that row 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // HomeNet is filtered out, which leaves one row.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("SSID: RACS-1201", row.findViewById<TextView>(R.id.ssid).text.toString())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The set of callbacks before the click lets the one the click adds be isolated by set
        // difference, and single() requires exactly one.
        val callbacksBefore = shadowOf(connectivity).networkCallbacks.toSet()
        row.performClick()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("RACS-1201")
        shadowOf(info).setNetworkId(3)
        shadowOf(wifi).setConnectionInfo(info)
        // The system joins the requested network
        (shadowOf(connectivity).networkCallbacks - callbacksBefore).single().onAvailable(ShadowNetwork.newInstance(3))
        // Idling runs the work the callback posted to the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Other activities may have started first, so intents are pulled until the main settings
        // one appears. first throws if the sequence ends with null before that.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == RacsMainSettingsActivity::class.java.name }
        assertEquals("\"RACS-1201\"", started.getStringExtra("ssid"))
    }
}
