/*
 * Drives the PR and USPD editor activities under Robolectric and checks which rows they leave in
 * the upload DAOs. Each test opens an editor with a geo unit id, and optionally a serial, as
 * extras. It fills the serial and place fields through save, then polls the DAO's first emission
 * until the expected rows appear. The last test seeds rows that carry server ids before opening
 * any screen. A device added afterwards must then get server id -1 rather than the id of the
 * device edited before it.
 */
package com.valsavo.asupr.editor

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.field.FieldTestSupport
import com.valsavo.asupr.ui.pr.editor.PrEditorActivity
import com.valsavo.asupr.ui.uspd.editor.UspdEditorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** PR and USPD editors put their device into the upload queue. */
@RunWith(RobolectricTestRunner::class)
class DeviceEditorsTest : FieldTestSupport() {

    /**
     * With serial left null the editor is used for adding a new device; with a serial it opens the
     * cached device that has that serial.
     */
    private fun <A : Activity> openEditor(type: Class<A>, geoUnitId: Int, serial: String? = null): A =
        open(Robolectric.buildActivity(type, Intent(context, type).putExtra("geo_unit_id", geoUnitId).putExtra("serial", serial)))

    private fun Activity.save(serial: String, place: String) {
        findViewById<EditText>(R.id.serial_number).setText(serial)
        findViewById<EditText>(R.id.overview).setText(place)
        // Running the main looper lets the text changes take effect, so the add button's enabled
        // state is current before the click.
        idle()
        findViewById<Button>(R.id.add).performClick()
    }

    /**
     * Reads only the first emission of the DAO flow, a snapshot of the queue at that moment.
     */
    private fun prs(): List<PrUpload> = runBlocking { Di.get<UploadPrDao>().getAll().first() }
    private fun uspds(): List<UspdUpload> = runBlocking { Di.get<UploadUspdDao>().getAll().first() }

    @Test
    fun aNewPrIsQueuedForItsFloorAndItsSerialMustHave5To20Characters() {
        val screen = openEditor(PrEditorActivity::class.java, 102)
        val add = screen.findViewById<Button>(R.id.add)
        // Four characters is one below the minimum of 5, and the 21 characters below are one above
        // the maximum of 20; both leave add disabled.
        screen.findViewById<EditText>(R.id.serial_number).setText("1234")
        idle()
        assertFalse(add.isEnabled)
        screen.findViewById<EditText>(R.id.serial_number).setText("x".repeat(21))
        idle()
        assertFalse(add.isEnabled)

        screen.save("PR12345", "left wing")
        // The queue is read only once the screen is finishing, and it must then hold exactly one
        // row.
        waitUntil { screen.isFinishing }
        val pr = prs().single()
        // A newly added device gets server id -1, as against the 5 and 7 given to the seeded
        // devices in the last test.
        assertEquals(listOf(-1, "PR12345", 102, "left wing", "need_upload"),
            listOf(pr.serverId, pr.serialNumber, pr.geoUnitId, pr.place, pr.uploadStatus))
    }

    @Test
    fun aNewUspdIsQueuedForItsBuilding() {
        openEditor(UspdEditorActivity::class.java, 100).save("USPD12345", "basement")
        // This test does not wait for the screen to finish; it polls the queue until a row
        // appears.
        waitUntil { uspds().isNotEmpty() }
        val uspd = uspds().single()
        assertEquals(listOf(-1, "USPD12345", 100, "basement"), listOf(uspd.serverId, uspd.serialNumber, uspd.geoUnitId, uspd.place))
    }

    /** The editors' interactors live on between screens: a device opened before must not leak its ids. */
    @Test
    fun aNewDeviceAfterEditingAnotherGetsItsOwnRow() {
        runBlocking {
            // The seeded rows carry server ids 5 and 7 and no place.
            Di.get<UploadPrDao>().put(PrUpload(serverId = 5, serialNumber = "PR55555", geoUnitId = 102, place = null))
            Di.get<UploadUspdDao>().put(UspdUpload(serverId = 7, serialNumber = "USPD77777", geoUnitId = 100, place = null))
        }
        val editedPr = openEditor(PrEditorActivity::class.java, 102, "PR55555")
        // Waits until the edited PR's serial is shown in the field, so that device has been loaded
        // before the new editor opens.
        waitUntil { editedPr.findViewById<EditText>(R.id.serial_number).text.toString() == "PR55555" }
        openEditor(PrEditorActivity::class.java, 102).save("PR66666", "")
        waitUntil { prs().size == 2 }
        // Two rows, the seeded one still with id 5 and the new one with -1, show that the new save
        // neither overwrote nor reused the edited device's row.
        assertEquals(mapOf("PR55555" to 5, "PR66666" to -1), prs().associate { it.serialNumber to it.serverId })

        val editedUspd = openEditor(UspdEditorActivity::class.java, 100, "USPD77777")
        waitUntil { editedUspd.findViewById<EditText>(R.id.serial_number).text.toString() == "USPD77777" }
        openEditor(UspdEditorActivity::class.java, 100).save("USPD88888", "")
        waitUntil { uspds().size == 2 }
        assertEquals(mapOf("USPD77777" to 7, "USPD88888" to -1), uspds().associate { it.serialNumber to it.serverId })
    }
}
