/*
 * Opens the buildings screen for district 10 and follows the cache state each building row shows.
 * openDistrict waits until the adapter lists buildings 100 and 110. state, row and text find a
 * building's state and views by its id rather than by position. One test starts caching from the
 * row's button and waits for done, then checks the device counts and that the row opens the
 * entrances. The other writes the cache state and error tables before the screen opens.
 */
package com.valsavo.asupr.field

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.data.cache.cache.CacheErrorDao
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.data.cache.cache.model.CacheError
import com.valsavo.asupr.data.cache.cache.model.CacheState
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.buildings.BuildingsActivity
import com.valsavo.asupr.ui.buildings.BuildingsAdapter
import com.valsavo.asupr.ui.entrances.EntrancesActivity
import com.valsavo.asupr.utils.isoDateFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The buildings of a district and the caching of one building's structure. */
@RunWith(RobolectricTestRunner::class)
class BuildingsScreenTest : FieldTestSupport() {

    private lateinit var list: RecyclerView
    private val adapter get() = list.adapter as BuildingsAdapter

    private fun openDistrict(): BuildingsActivity {
        UserRepository.clientId = 1
        val screen = open(Robolectric.buildActivity(BuildingsActivity::class.java,
            Intent(context, BuildingsActivity::class.java).putExtra("district_id", 10).putExtra("district_name", "Central")))
        list = screen.findViewById(R.id.content)
        // Sorted because only which two buildings are listed is checked, not their order.
        waitUntil { adapter.currentList.map { it.id }.sorted() == listOf(100, 110) }
        return screen
    }

    // Building 100: 5 floors with 2 PRs, and a USPD on a floor beside the one on the building
    override fun editSeed(seed: JsonObject) {
        // Three floors, 150 to 152, are added under entrance 101, each with its id as short name.
        for (id in 150..152) seed.addUnit(id, 101, "Floor", "Floor $id", "$id")
        // PR 2 on geo unit 105 and USPD 2 on floor 102 bring both device counts to 2.
        seed.array("pr_devices").add(JsonParser.parseString("""{"id": 2, "client_id": 1, "geo_unit_id": 105, "serial": "PR0002"}"""))
        seed.array("uspd_devices").add(JsonParser.parseString("""{"id": 2, "client_id": 1, "geo_unit_id": 102, "serial": "USPD0002"}"""))
    }

    private fun state(id: Int) = adapter.currentList.first { it.id == id }.cacheState
    private fun row(id: Int): View = rows(list)[adapter.currentList.indexOfFirst { it.id == id }]
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun cachingABuildingGoesFromIdleThroughProgressToDone() {
        val screen = openDistrict()
        assertEquals("idle", state(100))
        row(100).performClick()
        // A null next activity means the click started nothing.
        assertNull(shadowOf(screen).nextStartedActivity)     // nothing cached yet: the row does not open

        val idleRow = row(100)
        idleRow.findViewById<View>(R.id.load_data_btn).performClick()
        // The label is read straight after the click, before any background work has been waited
        // on.
        assertEquals(screen.getString(R.string.going_loading), idleRow.text(R.id.cache_state))
        // Caching runs on real threads, hence the longer 30 second limit.
        waitUntil(30_000) { state(100) == "done" }

        val done = row(100)
        assertEquals(screen.getString(R.string.loaded), done.text(R.id.cache_state))
        // The count text is the prefix string followed by the number, here 2.
        assertEquals(screen.getString(R.string.prefix_uspd) + 2, done.text(R.id.uspd_count))
        assertEquals(screen.getString(R.string.prefix_pr) + 2, done.text(R.id.pr_count))
        assertTrue(runBlocking { Di.get<CacheDao>().getEntrances(100).first() }.isNotEmpty())
        done.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(EntrancesActivity::class.java.name, next.component?.className)
        assertEquals(100, next.getIntExtra("building_id", -1))
        // Opening a cached building also records it in the static currentBuildingGeoUnitId.
        assertEquals(100, BuildingsActivity.currentBuildingGeoUnitId)
    }

    @Test
    fun failedAndOutdatedCachesShowTheirState() {
        // The date is set three days back and formatted the way cache states store it; the screen
        // is expected to show it as old.
        val threeDaysAgo = isoDateFormatter().format(Date(System.currentTimeMillis() - 3 * 24 * 3600_000L))
        runBlocking {
            // Building 110 gets an error state with its message in the error table, and building
            // 100 a done state dated three days ago.
            Di.get<CacheStateDao>().put(CacheState.errorState(110, 10))
            Di.get<CacheErrorDao>().put(CacheError(districtId = 10, buildingId = 110, message = "Геообъект 110 не найден"))
            Di.get<CacheStateDao>().put(CacheState(100, 10, CacheState.STATE_DONE, threeDaysAgo))
        }
        val screen = openDistrict()
        waitUntil { state(110) == "error" && state(100) == "old" }
        // The error row shows the stored message as is.
        assertEquals("Геообъект 110 не найден", row(110).text(R.id.cache_state))
        assertEquals(screen.getString(R.string.not_actual), row(100).text(R.id.cache_state))
    }
}
