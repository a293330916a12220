/*
 * Checks the cache and upload DAOs taken from Koin under Robolectric, with no server involved. It
 * covers cache lookups by building, unit and serial, the deletes done before re-caching, and
 * upload-queue filters by unit, status and pipe. It also covers error lookups by owner id and
 * kind, and opening a hand-made version-3 upload database. Each test gets its DAOs from Di after
 * TestApp has started Koin, and the @After stops Koin so the next test's App starts a fresh one.
 */
package com.valsavo.asupr.data

import android.database.sqlite.SQLiteDatabase
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheFloor
import com.valsavo.asupr.data.cache.cache.model.CachePr
import com.valsavo.asupr.data.cache.cache.model.CacheUspd
import com.valsavo.asupr.data.cache.cache.model.CacheWaterMeter
import com.valsavo.asupr.data.cache.upload.errors.ErrorUpload
import com.valsavo.asupr.data.cache.upload.errors.UploadErrorDao
import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.data.cache.upload.pr.UploadPrDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The cache and upload queries the screens and workers use, on the app's own databases (Koin). */
@RunWith(RobolectricTestRunner::class)
class DataDaoTest {

    @After
    fun stop() = stopKoin()

    /**
     * Only the helper's six parameters vary; every other field is fixed, so the queries below can
     * match only on these.
     */
    private fun meter(id: Int, building: Int, apartment: Int, serial: String, kind: String, pipe: Int) =
        CacheWaterMeter(id, building, apartment, "", "", null, "imd", kind, null, "", pipe, null, null, serial, 0f, 1)

    @Test
    fun cacheQueriesFindTheRowsOfTheirBuildingUnitAndSerial() = runBlocking {
        val dao = Di.get<CacheDao>()
        // Floor 105 shares building 100 but has 109 as its third field, and floor 112 belongs to
        // 110. Only floor 102 therefore matches getFloors(100, 101).
        dao.putFloor(CacheFloor(102, 100, 101, "Floor 1", "1"), CacheFloor(112, 110, 111, "Floor 1", "1"), CacheFloor(105, 100, 109, "F", "2"))
        dao.putMeter(meter(1, 100, 103, "10001", "cold", 1), meter(2, 100, 103, "10002", "hot", 2), meter(3, 110, 113, "10003", "cold", 1))
        dao.putPr(CachePr(1, 102, 100, "PR0001", null), CachePr(2, 112, 110, "PR0002", null))
        dao.putUspd(CacheUspd(1, 101, 100, "USPD0001", null, null), CacheUspd(2, 111, 110, "USPD0002", null, null))

        assertEquals(listOf(102), dao.getFloors(100, 101).first().map { it.id })
        // Meters 1 and 2 share apartment 103, so getMeters(103) returns both. Adding pipe 2
        // narrows the result to meter 2, and kind hot picks the same row.
        assertEquals(listOf(1, 2), dao.getMeters(103).first().map { it.id })
        assertEquals(listOf(2), dao.getMeters(103, 2).map { it.id })
        assertEquals(2, dao.getMeter(103, "hot")?.id)
        assertEquals(3, dao.getMeter("10003")?.id)
        // Building 100 holds meters 1 and 2; meter 3 is in building 110 and is not counted.
        assertEquals(2, dao.getMeterCount(100))
        // PR 1 sits on floor 102. USPD 1 carries 100 as its third field, the value
        // getUspdByBuildingId matches.
        assertEquals(listOf(1), dao.getPr(102).first().map { it.id })
        assertEquals(2, dao.getPr("PR0002")?.id)
        assertEquals(listOf(1), dao.getUspdByBuildingId(100).first().map { it.id })
        assertEquals(1, dao.getUspd("USPD0001")?.id)

        // What the structure worker clears before re-caching building 100
        dao.deleteMeters(100)
        // deleteMeters and deleteUspd take building 100, while deletePr takes floor 102. The
        // assertions below show that the rows of building 110 survive each delete.
        dao.deletePr(102)
        dao.deleteUspd(100)
        // Meter 3 of unit 113 survives and unit 103 is now empty, so the concatenated list is
        // exactly [3].
        assertEquals(listOf(3), dao.getMeters(113).first().map { it.id } + dao.getMeters(103).first().map { it.id })
        assertEquals(listOf(2), listOfNotNull(dao.getPr("PR0001"), dao.getPr("PR0002")).map { it.id })
        assertEquals(emptyList<CacheUspd>(), dao.getUspdByBuildingId(100).first())
    }

    @Test
    fun uploadQueriesFilterByGeoUnitStatusAndOwner() = runBlocking {
        val meters = Di.get<UploadMeterDao>()
        val errors = Di.get<UploadErrorDao>()
        // The rows differ only in serial, unit, pipe and status, so each query's result shows
        // which of these it filters on.
        fun row(serial: String, unit: Int, pipe: Int, status: String) = MeterUpload(
            kind = "cold", area = "imd", geoUnitId = unit, serialNumber = serial, value = 1f, meterModelId = 1,
            pipe = pipe, profile = 7, uploadStatus = status
        )
        meters.put(row("A", 103, 1, "need_upload"))
        meters.put(row("B", 103, 2, "uploaded"))
        meters.put(row("C", 104, 1, "error"))

        // A and B share unit 103 whatever their status. getNotUploadedByGeoUnitId drops the
        // uploaded B, and getNotUploaded spans all units, keeping both the need_upload A and the
        // error C.
        assertEquals(listOf("A", "B"), meters.getAllByGeoUnitId(103).first().map { it.serialNumber })
        assertEquals(listOf("A"), meters.getNotUploadedByGeoUnitId(103).first().map { it.serialNumber })
        assertEquals(listOf("A", "C"), meters.getNotUploaded().first().map { it.serialNumber })
        // getByPipe is called without first(), so it returns the rows directly and matches unit
        // and pipe together.
        assertEquals(listOf("B"), meters.getByPipe(103, 2).map { it.serialNumber })

        // A meter error and a PR error share owner id 5, and lookups also filter by kind. So
        // getMeterError(5) gets the meter message and getUspdError(5) finds nothing.
        errors.put(arrayOf(ErrorUpload.meterError(5, "meter 5"), ErrorUpload.prError(5, "pr 5"), ErrorUpload.prError(6, "pr 6")))
        assertEquals("pr 6", errors.getPrError(6)?.message)
        assertEquals("meter 5", errors.getMeterError(5)?.message)
        assertEquals(null, errors.getUspdError(5))
    }

    @Test
    fun aVersion3UploadDatabaseOpensThroughMigration3To4WithItsRows() = runBlocking {
        // The file is written under the upload database's name before any upload DAO is requested.
        // The app then opens an existing database instead of creating a new one.
        val file = App.mContext.getDatabasePath("upload-cache").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // These statements recreate the version-3 tables by hand: water_meter_upload has a
            // pipeIdentifier column and no profile column.
            execSQL("CREATE TABLE `water_meter_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `area` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `value` REAL NOT NULL, `meterModelId` INTEGER NOT NULL, `photoPath` TEXT, `meterId` INTEGER, `pipeIdentifier` INTEGER, `uploadStatus` TEXT NOT NULL)")
            execSQL("CREATE TABLE `pr_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `place` TEXT, `uploadStatus` TEXT NOT NULL)")
            execSQL("CREATE TABLE `uspd_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `geoUnitId` INTEGER NOT NULL, `place` TEXT, `uploadStatus` TEXT NOT NULL)")
            execSQL("CREATE TABLE `ErrorUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `forId` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL)")
            // Meter row 7 holds unit 103 and pipeIdentifier 2. Through the DAO it must read as
            // geoUnitId 103, pipe 2 and a null profile.
            execSQL("INSERT INTO water_meter_upload VALUES (7, 'cold', 'imd', 103, '555', 2.5, 1, NULL, NULL, 2, 'need_upload')")
            execSQL("INSERT INTO pr_upload VALUES (3, -1, 'PR9', 102, NULL, 'error')")
            // Setting SQLite's user version to 3 makes the app's newer schema version apply its
            // migrations from 3 when the DAO opens the file.
            version = 3
            close()
        }

        val meter = Di.get<UploadMeterDao>().getAll().first().single()
        assertEquals(listOf(7, 2, 103), listOf(meter.id, meter.pipe, meter.geoUnitId))
        assertEquals(null, meter.profile)
        // The PR row with server_id -1 and status error also survives, and it is found by its
        // local id 3.
        assertEquals("PR9", Di.get<UploadPrDao>().getById(3)?.serialNumber)
    }
}
