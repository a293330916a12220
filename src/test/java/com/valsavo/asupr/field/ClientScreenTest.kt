/*
 * Checks the client picker online and offline against the seeded backend. The first screen, opened
 * for a new choice, must load and cache all 62 clients. Picking one stores its id in
 * UserRepository and starts the districts screen. A second screen, opened without the new-choice
 * flag, goes straight on. After the backend is stopped and the network removed, a third screen
 * lists the clients from the cache.
 */
package com.valsavo.asupr.field

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.data.cache.cache.CacheDao
import com.valsavo.asupr.repository.UserRepository
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.client.ClientActivity
import com.valsavo.asupr.ui.client.UiClient
import com.valsavo.asupr.ui.districts.DistrictsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The client list is read page by page, cached, the picked client is kept; offline the cache is shown. */
@RunWith(RobolectricTestRunner::class)
class ClientScreenTest : FieldTestSupport() {

    // 2 seeded + 60 more clients: two pages of 50
    override fun editSeed(seed: JsonObject) {
        // Ids 3 to 62 add 60 clients.
        for (id in 3..62) seed.array("clients").add(JsonObject().apply {
            addProperty("id", id)
            addProperty("name", "Company $id")
        })
    }

    private fun clientScreen(newChoice: Boolean) = open(
        Robolectric.buildActivity(
            ClientActivity::class.java,
            Intent(context, ClientActivity::class.java).putExtra(ClientActivity.SETUP_NEW_ID, newChoice)
        )
    )

    /**
     * Reads the adapter's items rather than the laid-out rows, so all 62 are counted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(activity: ClientActivity): List<UiItem> =
        (activity.findViewById<RecyclerView>(R.id.content).adapter as ListDelegationAdapter<List<UiItem>>).items.orEmpty()

    @Test
    fun clientsArePagedCachedPickedAndKept() {
        // With -1 no client is chosen before the first screen opens.
        UserRepository.clientId = -1
        val online = clientScreen(newChoice = true)
        // Reaching 62 means the second page of 50 was read as well.
        waitUntil { shown(online).size == 62 }
        assertEquals(62, runBlocking { Di.get<CacheDao>().getClients().first() }.size)

        val row = rows(online.findViewById(R.id.content))
            .first { it.findViewById<TextView>(R.id.client_name).text == "South Housing" }
        row.findViewById<android.view.View>(R.id.client_item).performClick()
        idle()
        // South Housing is the seeded client with id 2.
        assertEquals(2, UserRepository.clientId)
        assertEquals(DistrictsActivity::class.java.name, shadowOf(online).nextStartedActivity.component?.className)

        // Kept: "install" opens the districts of the kept client at once
        val kept = clientScreen(newChoice = false)
        idle()
        assertEquals(DistrictsActivity::class.java.name, shadowOf(kept).nextStartedActivity.component?.className)

        // Offline, with the server gone, the list comes from the cache
        stopBackend()
        goOffline()
        val offline = clientScreen(newChoice = true)
        waitUntil { shown(offline).size == 62 }
        // The items read from the cache still carry id and name, here for client 1.
        assertEquals(UiClient(1, "North Housing"), shown(offline).first { (it as UiClient).id == 1 })
    }
}
