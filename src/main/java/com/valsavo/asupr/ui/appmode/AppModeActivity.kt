/*
 * Serves as the app's mode-selection screen: on creation it fills the client and water meter model
 * caches, wires each mode button to its screen, asks for camera and storage access if either is
 * missing, and shows the build string with the server host. A flow from StickStateInteractor then
 * enables or disables the stick button as the stick state changes. The Bluetooth devices screen is
 * reached through requestPermissionBtConnected, which gates it by SDK level.
 */
package com.valsavo.asupr.ui.appmode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.Di
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityAppModeBinding
import com.valsavo.asupr.module.stick.StickStateInteractor
import com.valsavo.asupr.module.stick.StickStatus
import com.valsavo.asupr.module.uspd.devices.ui.BluetoothDevicesActivity
import com.valsavo.asupr.repository.WorkRepository
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.check.CheckActivity
import com.valsavo.asupr.ui.client.ClientActivity
import com.valsavo.asupr.ui.dataupload.DataLoadUploadActivity
import com.valsavo.asupr.ui.stick.main.StickMetersActivity
import com.valsavo.asupr.utils.permissions.QuickPermissionsOptions
import com.valsavo.asupr.utils.permissions.runWithPermissions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

class AppModeActivity : CoreActivity() {

    private val stickStateInteractor: StickStateInteractor by Di.inject()

    lateinit var binding: ActivityAppModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.title = "АСКУЭ"
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        // Both caches are refilled on every onCreate, so also whenever the activity is recreated.
        WorkRepository.cacheClients()
        WorkRepository.cacheWaterMeterModels()
        binding.modeCheck.setOnClickListener {
            startActivity(Intent(this, CheckActivity::class.java))
        }

        binding.selectClient.setOnClickListener {
            val intent = Intent(this, ClientActivity::class.java)
            // This extra is the only difference from modeInstall, which opens the same
            // ClientActivity without it.
            intent.putExtra("setup_new_id", true)
            startActivity(intent)
        }

        binding.modeInstall.setOnClickListener {
            startActivity(Intent(this, ClientActivity::class.java))
        }
        binding.modeData.setOnClickListener {
            startActivity(Intent(this, DataLoadUploadActivity::class.java))
        }
        binding.modeHid.setOnClickListener {
            startActivity(Intent(this, StickMetersActivity::class.java))
        }
        binding.modeDevices.setOnClickListener {
            requestPermissionBtConnected()
        }
        // The request goes out if either permission is missing, and it always asks for both
        // together.
        if (!checkPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE
            )

        }

        binding.appServer.text = getString(R.string.app_verision) + "2024.1.1_H1" +
                getString(R.string.server) + IOTApi.baseUrl.replace("https://", "")
            .replace("http://", "")
            .replace("/", "")
        // The start gate only delays subscribing until the first start; launchIn runs collection
        // in a separate lifecycleScope coroutine that lasts until the activity is destroyed.
        lifecycleScope.launchWhenStarted {
            stickStateInteractor.stickState.onEach { state ->
                binding.modeHid.isEnabled =
                    state == StickStatus.CONNECTED || state == StickStatus.NEED_PERMISSIONS
                // This replaces the listener set in onCreate on each emission; the target stays
                // StickMetersActivity.
                binding.modeHid.setOnClickListener {
                    startActivity(Intent(this@AppModeActivity, StickMetersActivity::class.java))
                }
            }.launchIn(lifecycleScope)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The shared main menu is reused here with its logout item hidden.
        menu?.findItem(R.id.logout)?.isVisible = false

        return true
    }

    private fun requestPermissionBtConnected() {
        Timber.d("requestPermissionBtConnected")
        // From Android 12 (S) BLUETOOTH_CONNECT is a runtime permission, and the devices screen
        // opens only after it is granted; before, it opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The lambda runs only once the permission is granted; the two messages cover the
            // rationale case and the permanently denied case.
            runWithPermissions(
                this,
                Manifest.permission.BLUETOOTH_CONNECT,
                options = QuickPermissionsOptions(
                    permanentlyDeniedMessage = "Приложение невозможно использовать без выдачи разрешения на обнаружение BLE устройств",
                    rationaleMessage = "Это разрешение необходимо для работы с Bluetooth устройствами"
                )
            ) {
                startActivity(Intent(this@AppModeActivity, BluetoothDevicesActivity::class.java))
            }
        } else startActivity(Intent(this, BluetoothDevicesActivity::class.java))
    }

    /**
     * Returns false at the first permission not granted and skips the rest; with no arguments the
     * loop does not run and the result is true.
     */
    private fun checkPermissions(vararg permission: String): Boolean {
        var result: Int
        for (p in permission) {
            result = ContextCompat.checkSelfPermission(this, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Tags the camera and storage request made in onCreate.
         */
        const val PERMISSION_REQUEST_CODE = 666
    }
}
