/*
 * Runs the upload screen's export and import round trip for one queued PR. The row goes in through
 * UploadPrDao, and the export's snackbar action starts an ACTION_SEND whose stream URI names the
 * written file. The row is then deleted through the interactor. Importing that file through an
 * ACTION_OPEN_DOCUMENT result brings the PR back. shown reads whatever rows the screen's adapter
 * currently holds.
 */
package com.valsavo.asupr.data

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.field.FieldTestSupport
import com.valsavo.asupr.ui.dataupload.DataLoadUploadActivity
import com.valsavo.asupr.ui.dataupload.DataLoadUploadInteractor
import com.valsavo.asupr.ui.dataupload.entity.UiUploadPr
import com.valsavo.asupr.ui.dataupload.entity.UploadItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The upload database is exported to a file, shared, and imported back. */
@RunWith(RobolectricTestRunner::class)
class UploadDbExportImportTest : FieldTestSupport() {

    /**
     * The adapter's items are nullable until the first list is set, so orEmpty turns that case
     * into an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(activity: DataLoadUploadActivity): List<UploadItem> =
        (activity.findViewById<RecyclerView>(R.id.upload_data).adapter as ListDelegationAdapter<List<UploadItem>>).items.orEmpty()

    @Test
    fun theExportedQueueIsSharedAndImportedBack() {
        runBlocking { Di.get<UploadPrDao>().put(PrUpload(serialNumber = "PR7777", geoUnitId = 102, place = "hall")) }
        val screen = open(Robolectric.buildActivity(DataLoadUploadActivity::class.java))
        waitUntil { shown(screen).size == 1 }

        shadowOf(screen).clickMenuItem(R.id.to_export)
        // The export ends with a snackbar, so the test waits for its action button; clicking that
        // button starts the share intent.
        waitUntil { screen.window.decorView.findViewById<View>(R.id.snackbar_action) != null }
        screen.window.decorView.findViewById<View>(R.id.snackbar_action).performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val sharedUri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the URI's last path segment is used, resolved against external storage, so the
        // exported file must have been written there.
        val exported = File(Environment.getExternalStorageDirectory(), sharedUri.lastPathSegment!!)
        assertTrue(exported.length() > 0)

        val row = shown(screen).single() as UiUploadPr
        // The row is deleted through the interactor; the empty view then confirms the queue is
        // empty before the import.
        runBlocking { Di.get<DataLoadUploadInteractor>().deletePrById(row.pr.id) }
        waitUntil { screen.findViewById<View>(R.id.no_upload_data).visibility == View.VISIBLE }

        shadowOf(screen).clickMenuItem(R.id.to_import)
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // The result's data holds a file URI of the exported file, in the place where a document
        // picker returns its URI.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(exported)))
        waitUntil { screen.findViewById<View>(R.id.no_upload_data).visibility == View.GONE }
        // The PR comes back with its serial; its local id is not checked.
        assertEquals(listOf("PR7777"), shown(screen).map { (it as UiUploadPr).pr.serialNumber })
    }
}
