/*
 * Opens the districts screen for client 1 and drives its search box, waiting after each text until
 * the rows match. A search for another client's district leaves the list empty and shows the
 * access message. The clear button brings both districts back, and clicking Central starts the
 * buildings screen with its id and name.
 */
package com.valsavo.asupr.field

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.asupr.R
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.buildings.BuildingsActivity
import com.valsavo.asupr.ui.districts.DistrictsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The districts of the kept client, the search by name or address, and the way on to its buildings. */
@RunWith(RobolectricTestRunner::class)
class DistrictsScreenTest : FieldTestSupport() {

    @Test
    fun districtsAreListedSearchedAndOpened() {
        UserRepository.clientId = 1
        val screen = open(Robolectric.buildActivity(DistrictsActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.content)
        fun names() = rows(list).map { it.findViewById<TextView>(R.id.tv_district).text.toString() }
        // Sorted because only which of the client's districts are listed is checked here.
        waitUntil { names().sorted() == listOf("Central", "Riverside") }

        val search = screen.findViewById<EditText>(R.id.search)
        search.setText("RIVER")                 // by name, ignoring case
        waitUntil { names() == listOf("Riverside") }
        search.setText("central district")      // by address
        waitUntil { names() == listOf("Central") }
        search.setText("Shelbyville")           // another client's district
        // The adapter count is checked because there are no rows to read.
        waitUntil { list.adapter!!.itemCount == 0 }
        assertEquals(screen.getString(R.string.error_loading_gk_setted_access),
            screen.findViewById<TextView>(R.id.districts_empty_view).text.toString())
        screen.findViewById<ImageView>(R.id.clear).performClick()
        waitUntil { names().size == 2 }

        rows(list).first { it.findViewById<TextView>(R.id.tv_district).text == "Central" }.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BuildingsActivity::class.java.name, next.component?.className)
        // Central is district 10, the district the buildings tests open.
        assertEquals(10, next.getIntExtra("district_id", -1))
        assertEquals("Central", next.getStringExtra("district_name"))
    }
}
