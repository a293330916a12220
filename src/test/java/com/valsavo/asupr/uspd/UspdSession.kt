package com.valsavo.asupr.uspd

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.valsavo.asupr.R
import com.valsavo.asupr.module.uspd.config.UspdConfigService
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity
import com.valsavo.asupr.module.uspd.config.ui.settings.main.UspdSettingsPagerAdapter
import com.valsavo.asupr.utils.SingleLineEditText
import java.time.Duration
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import stubs.uspd.UspdStandIn

val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

/**
 * Runs the main looper, its clock moving with real time, until [condition] holds (the app's work
 * comes from Bluetooth threads).
 */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

fun grantBluetoothPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
)

/** Every text shown under [view], hidden ones included (snackbars, dialogs' parents). */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The config screen opened on a bonded USPD stand-in, the way the devices list opens it, with the
 * service bound for real.
 */
class UspdSession {
    val app = RuntimeEnvironment.getApplication()
    lateinit var device: BluetoothDevice
    lateinit var uspd: UspdStandIn
    lateinit var service: ServiceController<UspdConfigService>
    lateinit var controller: ActivityController<UspdConfigActivity>
    val activity: UspdConfigActivity get() = controller.get()
    /** MQTT profiles that the app has read from the device. */
    private val mqttAnswers = AtomicInteger()
    private val countMqttAnswers = object : UspdConnectionRepository.UspdTextCallback {
        override fun onNewText(text: String) {
            if ("mqtt_ip" in text) mqttAnswers.incrementAndGet()
        }
    }

    fun open(): UspdSession {
        grantBluetoothPermissions()
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("USPD 123")
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        uspd = UspdStandIn.serve(device.createRfcommSocketToServiceRecord(SPP))
        UspdConnectionRepository.addOnTextCallback(countMqttAnswers)
        service = Robolectric.buildService(UspdConfigService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, UspdConfigService::class.java), service.get().onBind(Intent())
        )
        controller = Robolectric.buildActivity(
            UspdConfigActivity::class.java,
            Intent(app, UspdConfigActivity::class.java).putExtra(UspdConfigActivity.DEVICE, device)
        ).setup()
        return this
    }

    fun logIn(login: String = "admin", password: String = "admin") {
        waitUntil { activity.findViewById<View>(R.id.login_group).visibility == View.VISIBLE }
        activity.findViewById<SingleLineEditText>(R.id.login_et).setText(login)
        activity.findViewById<SingleLineEditText>(R.id.password_et).setText(password)
        activity.findViewById<View>(R.id.connect_bt).performClick()
    }

    /** Turns the settings pager to [page]; returns that page's fragment. */
    fun page(page: Int): Fragment {
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        pager.currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        return (pager.adapter as UspdSettingsPagerAdapter).getItem(page)
    }

    fun loggedIn(): UspdSession {
        logIn()
        waitUntil { activity.findViewById<View?>(R.id.pager) != null }
        return this
    }

    /** Waits until the start-up answers (info, LAN, GSM, both MQTT profiles, the main one again) have landed. */
    fun startUpAnswered() {
        waitUntil { mqttAnswers.get() == 3 }
        // The app parses a message right after its text callbacks; the screen gets it on the next idle
        Thread.sleep(100)
        waitUntil { true }
    }

    fun close() {
        UspdConnectionRepository.removeOnTextCallback(countMqttAnswers)
        if (::controller.isInitialized) controller.pause().stop().destroy()
        if (::service.isInitialized) service.destroy()
        if (::uspd.isInitialized) uspd.close()
    }
}
