/*
 * Runs the three upload workers directly through runWorker against the BackendStub from
 * FieldTestSupport, for client 1, which is set before each test. A row is put into a local upload
 * DAO and its local id is passed to the worker as input data. The result is then checked on the
 * server through IotApi and in the local queue: a sent row leaves the queue, while a refused row
 * stays with status error and the server's message. The first test also watches
 * DataLoadUploadActivity follow the queue from need_upload to uploading to its empty view.
 */
package com.valsavo.asupr.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.api.IotApi
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.cache.upload.pr.PrUpload
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.field.FieldTestSupport
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.dataupload.DataLoadUploadActivity
import com.valsavo.asupr.ui.dataupload.DataLoadUploadInteractor
import com.valsavo.asupr.ui.dataupload.entity.UiUploadWaterMeter
import com.valsavo.asupr.ui.dataupload.entity.UploadItem
import com.valsavo.asupr.worker.upload.UploadMeterDataWorker
import com.valsavo.asupr.worker.upload.UploadPrDataWorker
import com.valsavo.asupr.worker.upload.UploadUspdDataWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The upload queue sends its rows to the back-end stand-in through the upload workers. */
@RunWith(RobolectricTestRunner::class)
class UploadQueueTest : FieldTestSupport() {

    /**
     * These are getters, so each access asks Di again, always within the current test's Koin.
     */
    private val meterDao get() = Di.get<UploadMeterDao>()
    private val iotApi get() = Di.get<IotApi>()

    @Before
    fun pickClient() {
        UserRepository.clientId = 1
    }

    @Suppress("UNCHECKED_CAST")
    private fun shown(activity: DataLoadUploadActivity): List<UploadItem> =
        (activity.findViewById<RecyclerView>(R.id.upload_data).adapter as ListDelegationAdapter<List<UploadItem>>).items.orEmpty()

    /**
     * uploadStatus is left at the MeterUpload default; the first test sees need_upload on screen,
     * so new rows start with that status.
     */
    private fun meter(serial: String, kind: String, geoUnitId: Int, pipe: Int, value: Float) =
        MeterUpload(kind = kind, area = "imd", geoUnitId = geoUnitId, serialNumber = serial, value = value, meterModelId = 1, pipe = pipe)

    @Test
    fun uploadingAQueuedMeterPostsItAndEmptiesTheQueue() {
        val screen = open(Robolectric.buildActivity(DataLoadUploadActivity::class.java))
        runBlocking { meterDao.put(meter("40001", "cold", 104, 2, 1.5f)) }
        // The row can appear after the screen's first load, so the test waits for a single row
        // with the queued status.
        waitUntil { shown(screen).singleOrNull()?.status == "need_upload" }

        // The row's upload button marks the row "uploading" and queues the worker for its id
        val row = shown(screen).single() as UiUploadWaterMeter
        runBlocking { Di.get<DataLoadUploadInteractor>().setMeterStatus(row.meter, "uploading") }
        waitUntil { shown(screen).single().status == "uploading" }
        // The worker receives only the local row id under METER_LOCAL_ID, so the row's contents
        // must come from the database.
        val result = runWorker<UploadMeterDataWorker>(context, workDataOf(UploadMeterDataWorker.METER_LOCAL_ID to row.meter.id))

        // A successful upload also removes the row from the queue, which the screen shows through
        // its no_upload_data view.
        assertEquals(Result.success(), result)
        waitUntil { screen.findViewById<View>(R.id.no_upload_data).visibility == View.VISIBLE }
        // The posted meter keeps unit 104, and its value 1.5f comes back as the start value string
        // 1.5.
        val posted = runBlocking { iotApi.getMeter(1, "40001") }.single()
        assertEquals(104, posted.geoUnitId)
        assertEquals("1.5", posted.startValue)
    }

    @Test
    fun aMeterTheServerHoldsIsPatchedAndARefusedOneKeepsTheServerError() {
        // Leading zeros are dropped: "0010001" is the server's meter 10001, which gets PATCHed
        runBlocking { meterDao.put(meter("0010001", "cold", 103, 1, 3.5f)) }
        // The row is read back by serial to learn the id the DAO assigned to it.
        val known = runBlocking { meterDao.getBySerial("0010001")!! }
        assertEquals(Result.success(), runWorker<UploadMeterDataWorker>(context, workDataOf(UploadMeterDataWorker.METER_LOCAL_ID to known.id)))
        val patched = runBlocking { iotApi.getMeter(1, "10001") }.single()
        // Id 1 shows that the server's existing meter was updated rather than a new one created,
        // and the local row is gone afterwards.
        assertEquals(1, patched.id)
        assertEquals("3.5", patched.startValue)
        assertNull(runBlocking { meterDao.getById(known.id) })

        // A second hot meter on pipe 1 of unit 103 is refused: the row stays, marked with the message
        runBlocking { meterDao.put(meter("30002", "hot", 103, 1, 0f)) }
        val refused = runBlocking { meterDao.getBySerial("30002")!! }
        // The worker still returns success for a refused meter; the failure shows only in the
        // row's status and message.
        assertEquals(Result.success(), runWorker<UploadMeterDataWorker>(context, workDataOf(UploadMeterDataWorker.METER_LOCAL_ID to refused.id)))
        // Only the refused row remains, since the patched one was removed above, so single()
        // holds.
        val item = runBlocking { Di.get<DataLoadUploadInteractor>().getUploadData().first() }.single()
        assertEquals("error", item.status)
        assertEquals("Счетчик (hot) на стояке 1 уже существует", item.errorMessage)
    }

    @Test
    fun aKnownPrIsPatchedAndANewUspdIsPosted() {
        val prDao = Di.get<UploadPrDao>()
        val uspdDao = Di.get<UploadUspdDao>()
        runBlocking {
            // By the test's name, PR0001 is a PR the server already holds, so it is patched to
            // unit 105, while USPD0002 is new there and is posted.
            prDao.put(PrUpload(serialNumber = "PR0001", geoUnitId = 105, place = "Floor 2 hall"))
            uspdDao.put(UspdUpload(serialNumber = "USPD0002", geoUnitId = 101, place = "Entrance 1"))
        }
        val pr = runBlocking { prDao.getBySerial("PR0001")!! }
        val uspd = runBlocking { uspdDao.getBySerial("USPD0002")!! }

        // Each worker reads its own input key: LOCAL_PR_ID for PRs and USPD_LOCAL_ID for USPDs, as
        // METER_LOCAL_ID is for meters.
        assertEquals(Result.success(), runWorker<UploadPrDataWorker>(context, workDataOf(UploadPrDataWorker.LOCAL_PR_ID to pr.id)))
        assertEquals(Result.success(), runWorker<UploadUspdDataWorker>(context, workDataOf(UploadUspdDataWorker.USPD_LOCAL_ID to uspd.id)))

        val serverPr = runBlocking { iotApi.getPr(1, "PR0001") }.single()
        assertEquals(1, serverPr.id)
        assertEquals(105, serverPr.geoUnitId)
        assertEquals("Entrance 1", runBlocking { iotApi.getUspd(1, "USPD0002") }.single().place)
        // The uploaded PR leaves the local PR queue, so getAll emits an empty list.
        assertEquals(emptyList<PrUpload>(), runBlocking { prDao.getAll().first() })
    }
}
