/*
 * Exercises the meter check flow using helpers inherited from FieldTestSupport: open, waitFor,
 * idle, rows, stopBackend, context and the backend field. editSeed adds value rows to the seed
 * JSON it is handed, and the @Before selects client 1. CheckActivity takes a typed or scanned
 * serial and starts MeterStatusActivity with it in the serial_number extra. The status screen
 * loads the meter, shows a refresh button when loading fails, and pages its values list as it
 * scrolls.
 */
package com.valsavo.asupr.check

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonObject
import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.field.FieldTestSupport
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.ScannerActivity
import com.valsavo.asupr.ui.check.CheckActivity
import com.valsavo.asupr.ui.meter.status.main.MeterStatusActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/** Check a meter by its serial, see its status and values, edit its current value. */
@RunWith(RobolectricTestRunner::class)
class CheckMeterTest : FieldTestSupport() {

    /** Meter 1 gets 30 more values, so its values come in two pages of 25. */
    override fun editSeed(seed: JsonObject) {
        // Row i gets id 100 + i, value 10 + i and day i in created_at, so i = 1 gives id 101 and
        // value 11.0. The scroll test expects 33 rows in all, so 3 seed rows for meter 1 plus
        // these 30 load as 25 and then 8.
        val values = seed.array("meter_values")
        for (i in 1..30) values.add(JsonObject().apply {
            addProperty("id", 100 + i); addProperty("meter_id", 1); addProperty("value", 10.0 + i)
            addProperty("battery_charge", 90); addProperty("created_at", "2023-01-%02dT09:00:00.000+03:00".format(i))
        })
    }

    @Before
    fun client() {
        // Set before each test; the status screen and the server-side value check below both work
        // on client 1.
        UserRepository.clientId = 1
    }

    /**
     * Opens the status screen straight from an Intent that carries the same serial_number extra
     * CheckActivity passes, skipping the check screen.
     */
    private fun status(serial: String): MeterStatusActivity = open(Robolectric.buildActivity(MeterStatusActivity::class.java,
        Intent(context, MeterStatusActivity::class.java).putExtra("serial_number", serial)))

    private fun Activity.view(id: Int): View = findViewById(id)

    @Test
    fun aTypedSerialShowsTheMeterAndItsCurrentValueCanBeEdited() {
        val check = open(Robolectric.buildActivity(CheckActivity::class.java))
        check.findViewById<EditText>(R.id.serial_number).setText("10001")
        // The test waits for isOnline before clicking, so the click happens with the check screen
        // in its online state.
        waitUntil { check.isOnline }
        check.view(R.id.open_editor).performClick()
        val next = shadowOf(check).nextStartedActivity
        assertEquals("10001", next.getStringExtra("serial_number"))

        val screen = open(Robolectric.buildActivity(MeterStatusActivity::class.java, next))
        // The text 96% appears only after the meter's data has loaded, so it serves as the
        // load-finished signal.
        waitFor { screen.findViewById<TextView>(R.id.battery_charge)?.text?.toString() == "96%" }
        assertEquals("10001", screen.findViewById<TextView>(R.id.serial_number).text.toString())

        screen.view(R.id.serial_title).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The value is typed with a comma decimal. The wait below passes only when the server
        // holds 20.5, so the dialog must accept a comma separator.
        dialog.inputEditText!!.setText("20,5")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // The edit is checked on the server through the app's IotApi, repeating the call until the
        // first returned value is 20.5.
        waitUntil { runBlocking { Di.get<IotApi>().getWaterMeterValues(1, 1) }.first().value == 20.5 }
    }

    @Test
    fun aScanOpensTheStatusAndACancelledScanDoesNothing() {
        val check = open(Robolectric.buildActivity(CheckActivity::class.java))
        check.view(R.id.scan).performClick()
        val scan = shadowOf(check).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component?.className)
        shadowOf(check).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        // the last screen started is still the scanner: the cancelled scan opened nothing
        assertEquals(ScannerActivity::class.java.name, shadowOf(check).nextStartedActivity.component?.className)
        // The scanner is built from the same intent, to check that its barcode view is actually
        // shown.
        val scanner = open(Robolectric.buildActivity(ScannerActivity::class.java, scan.intent))
        assertTrue(scanner.view(R.id.zxing_barcode_scanner).isShown)

        check.view(R.id.scan).performClick()
        // A scan result of 100-010-00 reaches the status screen as 10001000, so the dashes are
        // removed before the serial goes into the extra.
        shadowOf(check).receiveResult(shadowOf(check).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "100-010-00"))
        val next = shadowOf(check).nextStartedActivity
        assertEquals(MeterStatusActivity::class.java.name, next.component?.className)
        assertEquals("10001000", next.getStringExtra("serial_number"))
    }

    @Test
    fun aFailedLoadCanBeRetried() {
        // With the server stopped, the first load fails, and the screen must show both the stub
        // view and the refresh button.
        stopBackend()
        val screen = status("10001")
        waitFor { screen.view(R.id.stub).visibility == View.VISIBLE && screen.view(R.id.refresh).visibility == View.VISIBLE }

        // A new server is started on the same port and signed in to again, so the retry finds a
        // reachable back end and a valid token.
        backend = BackendStub.start(8090)
        runBlocking { IOTApi.emailTokenRequest("installer@example.com", "secret123") }
        screen.findViewById<Button>(R.id.refresh).performClick()
        waitFor { screen.view(R.id.pager).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.view(R.id.refresh).visibility)
    }

    @Test
    fun theValuesTabLoadsTheNextPageOnScroll() {
        val screen = status("10001")
        waitFor { screen.view(R.id.pager).visibility == View.VISIBLE }
        // Page 1 of the pager holds the values list. idle lets the pager create that page before
        // its RecyclerView is looked up.
        screen.findViewById<ViewPager>(R.id.pager).currentItem = 1
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.content)
        // The first page holds 25 rows.
        waitFor { list.adapter?.itemCount == 25 }
        rows(list)      // the layout reports the scroll position: the end of page 1 is near
        // The second request adds the remaining 8 rows, giving 25 + 8 = 33.
        waitFor { list.adapter?.itemCount == 33 }
    }
}
