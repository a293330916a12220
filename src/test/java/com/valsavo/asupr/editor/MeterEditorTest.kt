/*
 * Drives the meter editor over a building cached from the backend, checking what reaches the meter
 * upload queue and which errors stop a save. prepare sets the client, caches building 100 of
 * district 10, marks it current and waits for the three water meter models. openEditor opens the
 * screen for an apartment, optionally with the server id of an existing meter, and waits for the
 * model spinner to fill. enterColdMeter fills the form and clicks add. The tests then poll for the
 * screen finishing, a toast, an inline error or a dialog.
 */
package com.valsavo.asupr.editor

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonObject
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.databinding.ActivityWaterMeterEditorBinding
import com.valsavo.asupr.field.FieldTestSupport
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.repository.WorkRepository
import com.valsavo.asupr.ui.buildings.BuildingsActivity
import com.valsavo.asupr.ui.meter.editor.MeterEditorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Adding (with a photo) and editing a meter of a cached apartment; it waits in the upload queue. */
@RunWith(RobolectricTestRunner::class)
class MeterEditorTest : FieldTestSupport() {

    /** Water serials have 8-13 digits: meter 1 (cold, apartment 103) and meter 6 (building 200) get such serials. */
    override fun editSeed(seed: JsonObject) {
        // The serials are set on the seed before the backend is started with it, so the cached
        // meters carry them.
        val meters = seed.array("meters").map { it.asJsonObject }
        meters.first { it["id"].asInt == 1 }.addProperty("serial", "10001000")
        // Ten digits, inside the 8-13 range; a test later enters this serial on apartment 106 to
        // reach the relink dialog.
        meters.first { it["id"].asInt == 6 }.addProperty("serial", "1000400000")
    }

    private lateinit var screen: MeterEditorActivity
    private lateinit var b: ActivityWaterMeterEditorBinding

    private fun prepare() {
        // cacheBuilding blocks until building 100's cache state is done, so its apartments and
        // meters are cached before any editor opens.
        UserRepository.clientId = 1
        cacheBuilding(10, 100)
        BuildingsActivity.currentBuildingGeoUnitId = 100
        // Model caching is started separately, and the wait polls the cached models of area imd
        // until all three are present.
        WorkRepository.cacheWaterMeterModels()
        waitUntil { runBlocking { Di.get<CacheDao>().getMeterModels("imd").first() }.size == 3 }
    }

    private fun openEditor(apartment: Int, serverId: Int? = null) {
        val intent = Intent(context, MeterEditorActivity::class.java)
            .putExtra("geo_unit_id", apartment).putExtra("geo_unit_type", "Apartment")
        if (serverId != null) intent.putExtra("server_id", serverId)
        screen = open(Robolectric.buildActivity(MeterEditorActivity::class.java, intent))
        // Binds to the parent of sv_adding, taken here as the layout root, so the views can be
        // reached as binding fields.
        b = ActivityWaterMeterEditorBinding.bind(screen.findViewById<View>(R.id.sv_adding).parent as View)
        // The null-safe count is needed because the spinner has no adapter until the models have
        // loaded.
        waitUntil { b.meterModelSpinner.adapter?.count == 3 }
    }

    /** The first model (id 1) is the water model; resource 1 is cold water, pipe 1. */
    private fun enterColdMeter(serial: String, value: String) {
        b.meterModelSpinner.setSelection(0)
        b.resourceTypeSpinner.setSelection(1)
        // Running the looper lets the resource selection take effect before the serial and value
        // are typed.
        idle()
        b.serialNumber.setText(serial)
        b.startValue.setText(value)
        b.addWaterMeter.performClick()
    }

    private fun queue(): List<MeterUpload> = runBlocking { Di.get<UploadMeterDao>().getAll().first() }

    @Test
    fun aNewColdMeterWithAPhotoLandsInTheUploadQueue() {
        prepare()
        openEditor(106)
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the photo click has an
        // activity to start; Robolectric only records the start.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Shot" } })
        b.photo.performClick()
        val shot = shadowOf(screen).nextStartedActivityForResult
        // The test finds the file the app asked for by taking the last path segment of
        // EXTRA_OUTPUT and looking under filesDir.
        val taken = File(context.filesDir, shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        // An 8 by 8 PNG is written there as the camera's output, and its bytes are compared with
        // the queued photo at the end.
        taken.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // RESULT_OK with no data intent, so the app must read the photo from the file it named
        // itself.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null)
        // Picasso hands its results over in batches, on the (test-driven) clock
        waitFor { b.donedPhoto.drawable != null }

        // The value is typed with a comma, 12,5, and is expected in the queue as 12.5f.
        enterColdMeter("12345678", "12,5")
        waitUntil { screen.isFinishing }
        val m = queue().single()
        assertEquals(listOf("cold", "imd", 106, "12345678", 12.5f, 1, 1, "need_upload"),
            listOf(m.kind, m.area, m.geoUnitId, m.serialNumber, m.value, m.meterModelId, m.pipe, m.uploadStatus))
        // The file at the queued photo path must hold the same bytes that were written as the
        // camera's output.
        assertArrayEquals(taken.readBytes(), File(m.photoPath!!).readBytes())
        assertEquals(screen.getString(R.string.meter_succ_added), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun badSerialBadValueAndATakenKindShowTheirMessagesAndSaveNothing() {
        prepare()
        openEditor(103)
        // Four digits is below the 8-digit minimum, so the inline error shows the allowed range.
        enterColdMeter("1234", "1")
        waitUntil { b.serialNumberError.visibility == View.VISIBLE }
        assertTrue(b.serialNumberError.text.contains("8-13"))

        // A non-numeric value gives a toast rather than an inline error.
        enterColdMeter("12345678", "abc")
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("Показания") == true }

        enterColdMeter("12345678", "1")     // apartment 103 already has a cold meter on pipe 1
        waitUntil { ShadowToast.getTextOfLatestToast() == "Счетчик для холодной воды уже создан на стояке 1" }
        // None of the three attempts put a row in the queue.
        assertTrue(queue().isEmpty())
    }

    @Test
    fun aSerialUsedInAnotherGeoUnitIsRelinkedOnYes() {
        prepare()
        // Caching building 200 of district 11 makes meter 6, with serial 1000400000, known in
        // another geo unit.
        cacheBuilding(11, 200)
        openEditor(106)
        enterColdMeter("1000400000", "3")
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.contentView!!.text.contains("1000400000"))
        // Nothing is queued while the dialog is still unanswered.
        assertTrue(queue().isEmpty())

        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil { screen.isFinishing }
        // After the positive answer the meter is queued with apartment 106 as its geo unit.
        assertEquals(106, queue().single { it.serialNumber == "1000400000" }.geoUnitId)
    }

    @Test
    fun editingACachedColdMeterKeepsItCold() {
        prepare()
        openEditor(103, serverId = 1)
        // Waits for the cached serial 10001000 to appear, then lets the rest of the form settle so
        // the meter is saved unchanged.
        waitUntil { b.serialNumber.text.toString() == "10001000" }
        idle()
        b.addWaterMeter.performClick()
        waitUntil { screen.isFinishing }
        val m = queue().single()
        // meterId 1 ties the queued row to the existing meter, and the kind stays cold.
        assertEquals(listOf("cold", 1, 103), listOf(m.kind, m.meterId, m.geoUnitId))
        assertEquals(screen.getString(R.string.meter_succ_changed), ShadowToast.getTextOfLatestToast())
    }
}
