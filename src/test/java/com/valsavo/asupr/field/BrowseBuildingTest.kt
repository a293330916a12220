/*
 * Walks a cached building through the entrance, floor and apartment screens, checking each list's
 * rows and the extras of the intent each click starts. Each next screen is opened from the intent
 * Robolectric recorded for the previous one, so the ids used are those the app passed on. texts
 * reads, for each row, the first view found among a fixed set of text ids, so one helper serves
 * entrance, floor, apartment and device rows. The second test checks floor ordering, using floors
 * written straight into the cache.
 */
package com.valsavo.asupr.field

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.model.CacheFloor
import com.valsavo.asupr.data.cache.upload.uspd.UploadUspdDao
import com.valsavo.asupr.data.cache.upload.uspd.UspdUpload
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.apartments.ApartmentsActivity
import com.valsavo.asupr.ui.entrances.EntrancesActivity
import com.valsavo.asupr.ui.floors.FloorsActivity
import com.valsavo.asupr.ui.meters.MetersActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A cached building walked down: entrances, floors with their USPDs, apartments with PRs and BKFNs. */
@RunWith(RobolectricTestRunner::class)
class BrowseBuildingTest : FieldTestSupport() {

    // Apartments "9" and "10" on the first floor, to see the number order
    override fun editSeed(seed: JsonObject) {
        // Ids 140 and 141 go under floor 102 as "10" and "9". Position equals id, so "9" comes
        // after "10" by position, and a list in number order must reverse them.
        for ((id, name) in listOf(140 to "10", 141 to "9")) seed.addUnit(id, 102, "Apartment", name)
    }

    /** What each row shows first: its name, number, title or serial. */
    private fun texts(list: RecyclerView) = rows(list).map { row ->
        listOf(R.id.tv_entrance, R.id.tv_floor, R.id.tv_number, R.id.title, R.id.serial)
            .firstNotNullOf { row.findViewById<TextView>(it) }.text.toString()
    }

    /**
     * indexOf gives -1 for a missing text, which makes the index into the rows fail.
     */
    private fun row(list: RecyclerView, text: String) = rows(list)[texts(list).indexOf(text)]

    @Test
    fun cachedBuildingIsWalkedDownToAnApartment() {
        UserRepository.clientId = 1
        cacheBuilding(10, 100)
        // A queued USPD that is not yet uploaded is added to building 100. The floor list then
        // shows it with the need-loading status, beside the cached one.
        runBlocking { Di.get<UploadUspdDao>().put(UspdUpload(serialNumber = "USPD0009", geoUnitId = 100, place = "Roof")) }

        val entrances = open(Robolectric.buildActivity(EntrancesActivity::class.java,
            Intent(context, EntrancesActivity::class.java).putExtra("building_id", 100).putExtra("building_address", "Lenina St 1")))
        val entranceList = entrances.findViewById<RecyclerView>(R.id.content)
        // The entrance list holds the entrance itself plus a BKFN row and a boiler room row.
        waitUntil { texts(entranceList) == listOf("Entrance 1", entrances.getString(R.string.bkfn), "Boiler room") }
        row(entranceList, "Entrance 1").findViewById<View>(R.id.item).performClick()
        val toFloors = shadowOf(entrances).nextStartedActivity
        assertEquals(101, toFloors.getIntExtra("entrance_id", -1))

        val floors = open(Robolectric.buildActivity(FloorsActivity::class.java, toFloors))
        val floorList = floors.findViewById<RecyclerView>(R.id.content)
        // The floors come first, then the USPDs, with the queued USPD0009 ahead of the cached
        // USPD0001.
        waitUntil { texts(floorList) == listOf("Floor 1", "Floor 2", "USPD0009", "USPD0001") }
        assertEquals(floors.getString(R.string.need_loading), row(floorList, "USPD0009").findViewById<TextView>(R.id.status).text)
        assertEquals(floors.getString(R.string.actual), row(floorList, "USPD0001").findViewById<TextView>(R.id.status).text)
        row(floorList, "Floor 1").findViewById<View>(R.id.item).performClick()
        val toApartments = shadowOf(floors).nextStartedActivity
        assertEquals(ApartmentsActivity::class.java.name, toApartments.component?.className)
        assertEquals(102, toApartments.getIntExtra("floor_id", -1))

        val apartments = open(Robolectric.buildActivity(ApartmentsActivity::class.java, toApartments))
        val apartmentList = apartments.findViewById<RecyclerView>(R.id.content)
        // The apartments appear in number order, followed by the linked_to_floor row and the PR.
        waitUntil { texts(apartmentList) == listOf("1", "2", "9", "10", apartments.getString(R.string.linked_to_floor), "PR0001") }
        apartments.findViewById<EditText>(R.id.search).setText("1")
        // Searching for "1" keeps 1 and 10 and drops 2 and 9.
        waitUntil { texts(apartmentList) == listOf("1", "10") }
        row(apartmentList, "1").findViewById<View>(R.id.item).performClick()
        val toMeters = shadowOf(apartments).nextStartedActivity
        assertEquals(MetersActivity::class.java.name, toMeters.component?.className)
        assertEquals(103, toMeters.getIntExtra("geo_unit_id", -1))
    }

    @Test
    fun floorsWithoutANumberComeFirstAndNumbersByValue() {
        runBlocking {
            // Floors 900 to 905 of building 90 and entrance 91 mix an empty name, letters and
            // numbers. They are inserted in an order that matches none of the orders checked.
            Di.get<CacheDao>().putFloor(*listOf("10", "9", "", "B", "A", "1").mapIndexed { i, name ->
                CacheFloor(id = 900 + i, buildingId = 90, entranceId = 91, name = name, address = name)
            }.toTypedArray())
        }
        val floors = open(Robolectric.buildActivity(FloorsActivity::class.java,
            Intent(context, FloorsActivity::class.java).putExtra("building_id", 90).putExtra("entrance_id", 91)))
        val list = floors.findViewById<RecyclerView>(R.id.content)
        // The empty name comes first, then the letters, then the numbers by value, so 9 precedes
        // 10.
        waitUntil { texts(list) == listOf("", "A", "B", "1", "9", "10") }
    }
}
