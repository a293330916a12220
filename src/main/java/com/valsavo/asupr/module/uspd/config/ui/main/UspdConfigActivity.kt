/*
 * Screen that configures one Bluetooth device through UspdConfigService, with the device taken
 * from the launch intent. The service is started in onCreate, bound in onStart, unbound in onStop
 * and stopped in onDestroy, so it outlives the gaps between stop and start. Once bound, the binder
 * gets the connect, login and reconnect requests. UspdConfigPresenter watches the connection state
 * and calls one of four view methods, and each of these shows one part of the layout and hides the
 * rest.
 */
package com.valsavo.asupr.module.uspd.config.ui.main

import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityUspdConfigBinding
import com.valsavo.asupr.module.uspd.config.UspdConfigService
import com.valsavo.asupr.module.uspd.config.ui.settings.main.UspdSettingsFragment
import com.valsavo.asupr.utils.gone
import com.valsavo.asupr.utils.show
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter

class UspdConfigActivity : MvpAppCompatActivity(), UspdConfigView {

    /**
     * Read from the intent extra named by DEVICE. The default is null, so opening the screen
     * without that extra throws on first access, here in initToolbar during onCreate.
     */
    private val bluetoothDevice: BluetoothDevice by BluetoothDeviceArgProvider(DEVICE, null)

    /**
     * Moxy creates and keeps the presenter, and it receives the same device the service is asked
     * to connect to.
     */
    private val presenter by moxyPresenter { UspdConfigPresenter(bluetoothDevice) }

    private lateinit var binding: ActivityUspdConfigBinding

    private var mBound: Boolean = false
    /**
     * This is assigned only in onServiceConnected, so the button handlers depend on the bind from
     * onStart having completed.
     */
    lateinit var binder: UspdConfigService.UspdServiceBinder
    // Defines callbacks for service binding, passed to bindService()
    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Bound to UspdConfigService: keep its binder and start connecting to the device
            binder = service as UspdConfigService.UspdServiceBinder
            // This runs again after each rebind in onStart, so a connect to the device is
            // requested every time the screen returns to the foreground.
            binder.connect(bluetoothDevice)
            mBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mBound = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUspdConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        // The service is started as well as bound so that it keeps running while unbound between
        // onStop and the next onStart.
        startService(Intent(this, UspdConfigService::class.java))

        binding.connectBt.setOnClickListener {
            // A null or empty login or password makes the click do nothing, with no message shown.
            val login = binding.loginEt.text?.toString()?.takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            val pwd = binding.passwordEt.text?.toString()?.takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            binder.login(login, pwd)
        }

        binding.reconnectBt.setOnClickListener {
            binder.reconnect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, UspdConfigService::class.java))
    }

    override fun onStart() {
        super.onStart()
        // Bind to UspdConfigService
        Intent(this, UspdConfigService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        unbindService(connection)
        // This is reset here because onServiceDisconnected is not called when the activity unbinds
        // on its own.
        mBound = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initToolbar() {
        supportActionBar?.title = bluetoothDevice.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Shown for the NotConnected state, and only the error group stays visible.
     */
    override fun connectionError() {
        binding.connectionErrorGroup.show()
        binding.rootContainer.gone()
        binding.progress.gone()
        binding.loginGroup.gone()
    }

    override fun showLoading() {
        binding.connectionErrorGroup.gone()
        binding.rootContainer.gone()
        binding.progress.show()
        binding.loginGroup.gone()
    }

    override fun showLogin() {
        binding.connectionErrorGroup.gone()
        binding.rootContainer.gone()
        binding.progress.gone()
        binding.loginGroup.show()
    }

    /**
     * Shown for an authorized Connected state. Replace leaves only one settings fragment in the
     * container even after repeated calls, and allowing state loss avoids an exception if the
     * commit happens after the state is saved.
     */
    override fun showSettings() {
        binding.connectionErrorGroup.gone()
        binding.rootContainer.show()
        binding.progress.gone()
        binding.loginGroup.gone()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.root_container, UspdSettingsFragment())
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Key of the intent extra holding the BluetoothDevice to configure.
         */
        const val DEVICE = "device"
    }
}
