package com.valsavo.asupr.field

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheStateDao
import com.valsavo.asupr.repository.WorkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStub
import java.io.File
import java.time.Duration

/**
 * Base of the field-screen tests: the back-end stand-in on 127.0.0.1:8090, the signed-in
 * installer, and the screens opened by a test closed again afterwards.
 */
abstract class FieldTestSupport {

    protected var backend: BackendStub? = null
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    protected val context: Context get() = App.mContext

    /** Seed changes for this test class (the stand-in's seed is copied and handed to it). */
    protected open fun editSeed(seed: JsonObject) = Unit

    @Before
    fun startBackendAndSignIn() {
        System.setProperty("asupr.network.probeHost", "localhost")
        // A validated network, so WorkManager's "connected" constraint is met
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        editSeed(seed)
        val seedFile = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("backend.seed", seedFile.path)
        backend = BackendStub.start(8090)
        IOTApi.setConfiguration(ApiConfig.PRODUCTION)
        runBlocking { IOTApi.emailTokenRequest("installer@example.com", "secret123") }
    }

    @After
    fun closeScreensAndBackend() {
        controllers.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        idle()
        stopBackend()
        System.clearProperty("backend.seed")
        stopKoin()
    }

    protected fun <A : Activity> open(controller: ActivityController<A>): A {
        controllers += controller
        return controller.setup().get()
    }

    protected fun stopBackend() {
        backend?.stop()
        backend = null
    }

    protected fun goOffline() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (the app's work runs on real IO threads). */
    protected fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (runCatching(condition).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Like waitUntil, but lets the clock run too (the screens get laid out, delayed work comes due). */
    protected fun waitFor(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /** Lays the list out so its rows exist, and returns the row views. */
    protected fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 20_000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Caches a building's structure the way the buildings screen does, and waits for "done". */
    protected fun cacheBuilding(districtId: Int, buildingId: Int) {
        WorkRepository.startSingleBatch(districtId, buildingId)
        waitUntil(30_000) {
            runBlocking { Di.get<CacheStateDao>().getAll().first() }
                .any { it.buildingId == buildingId && it.state == "done" }
        }
    }

    protected fun JsonObject.array(name: String): JsonArray = getAsJsonArray(name)

    /** Adds a geo unit under [parent] to the seed, at position [id]. */
    protected fun JsonObject.addUnit(id: Int, parent: Int, type: String, name: String, shortName: String = name) =
        array("geo_units").add(JsonObject().apply {
            addProperty("id", id); addProperty("parent_id", parent); addProperty("type", type)
            addProperty("name", name); addProperty("short_name", shortName); addProperty("position", id)
        })
}
