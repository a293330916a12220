/*
 * Builds a cached building plus one locally queued meter upload, opens the meters list for geo
 * unit 103, and checks that the server meters and the queued one appear together, each with its
 * own status and value visibility. The test then taps the queued row's edit button and checks that
 * the editor starts for the same geo unit. Rows are found by their serial text, so the checks do
 * not depend on row order, and waitUntil lets the list fill before any assertion runs.
 */
package com.valsavo.asupr.field

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.meter.editor.MeterEditorActivity
import com.valsavo.asupr.ui.meters.MetersActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The meters of an apartment with their current values, and a pending local meter beside them. */
@RunWith(RobolectricTestRunner::class)
class MetersScreenTest : FieldTestSupport() {

    @Test
    fun metersShowCurrentValuesBesideAPendingOne() {
        UserRepository.clientId = 1
        cacheBuilding(10, 100)
        runBlocking {
            // The pending upload has serial 10009 and geo unit 103, the unit the screen is opened
            // for, so it joins the server meters in one list. runBlocking waits for the put to
            // finish before the screen opens.
            Di.get<UploadMeterDao>().put(MeterUpload(kind = "cold", area = "imd", geoUnitId = 103,
                serialNumber = "10009", value = 1f, meterModelId = 1, pipe = 2))
        }
        val screen = open(Robolectric.buildActivity(MetersActivity::class.java,
            Intent(context, MetersActivity::class.java).putExtra("geo_unit_id", 103).putExtra("address", "Lenina St 1 \nкв. №1")))
        val list = screen.findViewById<RecyclerView>(R.id.rv_water_meters)
        val serialPrefix = screen.getString(R.string.prefix_serial_number)
        // The screen shows each serial with the prefix_serial_number string in front, so a row
        // matches only on prefix plus serial. first throws if no row matches.
        fun row(serial: String) = rows(list).first { it.findViewById<TextView>(R.id.serial).text == serialPrefix + serial }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        // Waits for three rows (10001, 10002 and the pending 10009) and for meter 10001's value to
        // become visible, because the values can fill in after the rows appear.
        waitUntil { rows(list).size == 3 && row("10001").findViewById<View>(R.id.value).visibility == View.VISIBLE }
        assertTrue(row("10001").text(R.id.value).contains("15.125"))       // the newest of meter 1's values
        assertEquals(screen.getString(R.string.actual), row("10002").text(R.id.status))
        val pending = row("10009")
        assertEquals(screen.getString(R.string.need_loading), pending.text(R.id.status))
        assertEquals(View.GONE, pending.findViewById<View>(R.id.value).visibility)  // not on the server: no value

        pending.findViewById<View>(R.id.edit).performClick()
        // nextStartedActivity is the intent the click asked to start. It must name the editor and
        // keep geo unit 103, with -1 showing a missing extra.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MeterEditorActivity::class.java.name, next.component?.className)
        assertEquals(103, next.getIntExtra("geo_unit_id", -1))
    }
}
