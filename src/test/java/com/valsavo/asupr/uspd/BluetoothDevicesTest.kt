/*
 * Drives the Bluetooth devices screen under Robolectric with two shadow devices: one already
 * bonded, and one unbonded whose bond request the shadow accepts and which appears only through a
 * discovery broadcast. The list is read straight from the RecyclerView adapter's items, as device
 * names or section titles. Rows are tapped after a fixed measure and layout, and each step waits
 * on the main looper until the list shows the expected rows.
 */
package com.valsavo.asupr.uspd

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.R
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity
import com.valsavo.asupr.module.uspd.devices.UiBluetoothDevice
import com.valsavo.asupr.module.uspd.devices.ui.BluetoothDevicesActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.UiTitle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Paired and found devices are listed; a new one bonds on tap; a paired one opens the config screen. */
@RunWith(RobolectricTestRunner::class)
class BluetoothDevicesTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped here and the next test starts without
        // one.
        stopKoin()
    }

    @Test
    fun listsDevicesPairsAndOpens() {
        val app = RuntimeEnvironment.getApplication()
        grantBluetoothPermissions()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val paired = adapter.getRemoteDevice("00:11:22:33:44:55").also {
            shadowOf(it).setName("USPD paired")
            shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
        }
        val fresh = adapter.getRemoteDevice("00:11:22:33:44:66").also {
            shadowOf(it).setName("USPD new")
            // Makes the shadow accept the bond request that tapping this device sends.
            shadowOf(it).setCreatedBond(true)
        }
        // Only the first device is in the bonded set, so it alone fills the early-connected
        // section; the second can appear only through the discovery broadcast below.
        shadowOf(adapter).setBondedDevices(setOf(paired))

        val activity = Robolectric.buildActivity(BluetoothDevicesActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.bluetooth_scan_devices)
        assertTrue(adapter.isDiscovering)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, fresh))

        val list = activity.findViewById<RecyclerView>(R.id.content)
        @Suppress("UNCHECKED_CAST")
        fun rows() = (list.adapter as ListDelegationAdapter<List<UiItem>>).items.orEmpty()
            .map { (it as? UiBluetoothDevice)?.name ?: (it as UiTitle).title }
        fun tap(position: Int) {
            // A fixed 480×800 measure and layout makes the RecyclerView create its view holders,
            // so the lookup below is not null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val early = app.getString(R.string.early_connected_devices)
        val found = app.getString(R.string.founded_devices)
        // Rows interleave titles and names, so position 1 is the paired device and position 3 the
        // new one.
        waitUntil { rows() == listOf(early, "USPD paired", found, "USPD new") }

        // The new device asks to bond; once the system reports the bond it is listed as paired.
        tap(3)
        assertEquals(BluetoothDevice.BOND_BONDED, fresh.bondState)
        // The shadow leaves the bonded set as it is, so the test updates it and then sends the
        // broadcast the screen listens for.
        shadowOf(adapter).setBondedDevices(setOf(paired, fresh))
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, fresh))
        // Only the first three rows are checked, because what the found section shows after
        // bonding is not fixed here.
        waitUntil { rows().take(3) == listOf(early, "USPD paired", "USPD new") }

        tap(1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UspdConfigActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(paired, next.getParcelableExtra<BluetoothDevice>(UspdConfigActivity.DEVICE))
    }
}
