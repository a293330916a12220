/*
 * Lists Bluetooth devices and, on a tap, opens configuration for a bonded device or starts bonding
 * an unbonded one. A Moxy presenter built from the discovered and paired device repositories
 * drives the screen through the BluetoothDevicesView callbacks. Those callbacks switch between a
 * status text, a status button and the device list. On creation the activity sets up the toolbar
 * and list, then asks for location and scan permissions. A granted result or the refresh menu item
 * makes the presenter scan.
 */
package com.valsavo.asupr.module.uspd.devices.ui

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityBluetoothDevicesBinding
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity
import com.valsavo.asupr.module.uspd.devices.DiscoveredBluetoothDeviceRepository
import com.valsavo.asupr.module.uspd.devices.PairedBluetoothDevicesRepository
import com.valsavo.asupr.module.uspd.devices.UiBluetoothDevice
import com.valsavo.asupr.module.uspd.devices.isBounded
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.bluetoothDeviceDelegate
import com.valsavo.asupr.ui.titleDelegate
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.core.annotation.KoinInternal

class BluetoothDevicesActivity : MvpAppCompatActivity(), BluetoothDevicesView {
    private lateinit var binding: ActivityBluetoothDevicesBinding

    @OptIn(KoinInternal::class)
    private val presenter by moxyPresenter {
        BluetoothDevicesPresenter(
            Di.getKoin().scopeRegistry.rootScope.get<DiscoveredBluetoothDeviceRepository>(),
            Di.getKoin().scopeRegistry.rootScope.get<PairedBluetoothDevicesRepository>(),
        )
    }

    /**
     * One adapter renders both title rows and device rows. The tap handler checks the bond state:
     * a bonded device goes to UspdConfigActivity as the "device" extra, and any other device gets
     * a bond request while the user stays on this screen.
     */
    private val adapter = ListDelegationAdapter<List<UiItem>>(
        AdapterDelegatesManager(
            titleDelegate(),
            bluetoothDeviceDelegate { it: UiBluetoothDevice ->
                if (it.device.isBounded()) {
                    val intent = Intent(this, UspdConfigActivity::class.java)
                    intent.putExtra("device", it.device)
                    startActivity(intent)
                } else {
                    // createBond only starts pairing asynchronously, and its Boolean result is not
                    // checked here.
                    it.device.createBond()
                }
            }
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setContentView and before any view callback uses it,
        // because reading the lateinit field earlier throws.
        binding = ActivityBluetoothDevicesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initToolbar()
        initAdapter()

        // Permissions are requested on every creation, and the first scan starts only from the
        // permission result callback.
        requestBluetoothPermissions()
    }

    // ------ interface ------

    override fun showNoBluetooth() {
        binding.statusText.show()
        // The button is hidden because this state gives it no action, so a click handler bound by
        // an earlier state cannot be reached.
        binding.statusButton.gone()
        binding.statusText.text = getString(R.string.device_not_have_ble)
    }

    override fun showNoDevices() {
        binding.statusText.show()
        binding.statusButton.gone()
        binding.statusText.text = getString(R.string.dont_has_device_available)
    }

    override fun showBluetoothDisabled() {
        binding.statusText.show()
        binding.statusButton.show()
        binding.statusText.text = getString(R.string.to_sett_uspd_turn_ble)

        binding.statusButton.text = getString(R.string.turn_on)
        // Each state that shows the button binds its own listener, replacing the previous one.
        binding.statusButton.setOnClickListener { presenter.enableBluetooth() }
    }

    /**
     * Only the texts and the click action change here, so both views keep whatever visibility the
     * previous state left them with.
     */
    override fun showNoPermissions() {
        binding.statusText.text = getString(R.string.to_work_ble_need_geo)

        binding.statusButton.text = getString(R.string.req_perm)
        binding.statusButton.setOnClickListener { requestBluetoothPermissions() }
    }

    override fun showData(list: List<UiItem>) {
        // An empty list shows a message instead of a blank screen, and the button is hidden in
        // both branches.
        if (list.isEmpty()) {
            binding.statusText.text = getString(R.string.not_have_device)
            binding.statusText.show()
            binding.statusButton.gone()
        } else {
            binding.statusText.gone()
            binding.statusButton.gone()
        }

        adapter.items = list
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    // ------ menu ------

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_bluetooth_devices, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled, and unknown items fall through to the default
        // handling.
        return when (item.itemId) {
            // Стрелка назад в верхней панели
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // Обновить список доступных устройств
            R.id.bluetooth_scan_devices -> {
                presenter.scanDevices()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // ------ helpers ------

    private fun initToolbar() {
        supportActionBar?.title = getString(R.string.devices)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun initAdapter() {
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Scanning starts when the result carries this activity's request code and at least one
        // permission is granted, so location granted without BLUETOOTH_SCAN still starts a scan.
        if (requestCode == PERMISSION_CODE && grantResults.isNotEmpty() && grantResults.contains(
                PackageManager.PERMISSION_GRANTED
            )
        ) {
            presenter.scanDevices()
        } else {
            Toast.makeText(this, getString(R.string.to_scan_need_perm), Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestBluetoothPermissions() {
        val permissions = mutableListOf<String>()
        permissions.add(permission.ACCESS_FINE_LOCATION)
        permissions.add(permission.ACCESS_COARSE_LOCATION)
        permissions.add(permission.BLUETOOTH_SCAN)

        // All three permissions go in one request on every API level, and the answer arrives in
        // onRequestPermissionsResult under PERMISSION_CODE.
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), PERMISSION_CODE)
    }

    companion object {
        /**
         * This code links requestBluetoothPermissions to the requestCode check in
         * onRequestPermissionsResult, so both places must use the same value.
         */
        private const val PERMISSION_CODE = 987
        private const val REQUEST_ENABLE_BT = 695
    }
}
