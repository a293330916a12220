/*
 * Lists nearby Wi-Fi networks whose SSID contains "RACS" and connects to the one the user taps.
 * onCreate switches Wi-Fi on and requests location and Wi-Fi permissions, and the grant callback
 * starts a scan. receiverWifi then fills the adapter and hides the loading indicator. A tap
 * derives the password from the SSID and connects by an API-specific path; once
 * checkAlreadyConnectedToWifi finds a RACS network, it binds traffic to Wi-Fi and opens
 * RacsMainSettingsActivity with the SSID as the "ssid" extra.
 */
package com.valsavo.asupr.racs

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.asupr.R
import com.valsavo.asupr.databinding.ActivityScanRacsesBinding
import com.valsavo.asupr.racs.settings.RacsMainSettingsActivity
import com.valsavo.asupr.racs.utils.encrypt.EncryptUtils
import com.valsavo.asupr.racs.utils.interceptRequestPermissionsResult
import com.valsavo.asupr.racs.utils.openAppSettings
import com.valsavo.asupr.racs.utils.requestPermissionsWithCallback
import com.valsavo.asupr.racs.utils.wifi.WifiUtils.connectToWifiApi28AndBelow
import com.valsavo.asupr.racs.utils.wifi.WifiUtils.connectToWifiApi29AndAbove
import com.valsavo.asupr.racs.utils.wifi.WifiUtils.forceUseWifiConnection
import com.valsavo.asupr.ui.CoreActivity
import com.valsavo.asupr.ui.UiItem
import com.valsavo.asupr.ui.titleDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter

class ScanRacsesActivity : CoreActivity(), ScanRacsesView {

    private val presenter by moxyPresenter { ScanRacsesPresenter() }
    private lateinit var binding: ActivityScanRacsesBinding
    private lateinit var wifiManager: WifiManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The indicator stays up until the first scan result arrives or a connection attempt ends.
        super.showLoading()

        binding = ActivityScanRacsesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = "Выберите устройство"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // adapter is a property initialised at construction, so it already exists here.
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this)

        // This must run before the permission request, because the grant callback calls startScan
        // on the lateinit wifiManager.
        initWifiService()
        requestAndHandlePermissions()
    }

    private fun initWifiService() {
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi is only switched on when it is off, and this screen never switches it off.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // The receiver is registered on every resume and unregistered in onPause, so scan results
        // are handled only while the screen is in front.
        registerReceiver(receiverWifi, intentFilter)

        // This runs on every resume, so the write-settings screen reopens each time the activity
        // returns while the permission is still missing.
        requestWriteSettings()
    }

    private fun requestWriteSettings() {
        // Settings.System.canWrite exists only from API 23, so nothing is requested below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
    }

    private fun requestAndHandlePermissions() {
        // The first callback starts a scan, whose results reach receiverWifi. The second shows a
        // dialog that closes this screen.
        requestPermissionsWithCallback(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE
            ),
            {
                wifiManager.startScan()
            },
            {
                showNeedPermissionsDialog()
            }
        )
    }

    /** True when the current network is a RACS one and its settings screen was opened. */
    private fun checkAlreadyConnectedToWifi(): Boolean {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo

        // A networkId of -1 means the device is not associated with any configured network, so the
        // SSID is not read.
        if (connectionInfo != null && connectionInfo.networkId != -1) {
            val ssid = connectionInfo.ssid

            // WifiInfo usually returns the SSID in quotes, for example "\"RACS_1\"". contains
            // still matches, and the quoted form is what goes into the extra.
            if (ssid.contains("RACS")) {
                Toast.makeText(this, "Подключены к $ssid", Toast.LENGTH_SHORT).show()

                // Связываем все HTTP запросы с WIFI сетью
                forceUseWifiConnection()

                super.hideLoading()

                val intent = Intent(this, RacsMainSettingsActivity::class.java)
                intent.putExtra("ssid", ssid)
                startActivity(intent)
                // Returning true ends the polling loop below, and loading has already been hidden
                // above.
                return true
            }
        }
        return false
    }

    private fun showNeedPermissionsDialog() {
        MaterialDialog.Builder(this)
            .title("Внимание!")
            .content("Для работы приложения необходимо предоставить разрешения")
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText("Хорошо")
            .onPositive { _, _ ->
                finish()
                // finish runs first, so coming back from app settings does not return to this
                // screen.
                openAppSettings()
            }
            .build()
            .show()
    }

    /**
     * This is left empty, because the list is filled only by receiverWifi.
     */
    override fun showMdnsDevicesList(it: List<UiItem>) {
    }

    private val adapter = ListDelegationAdapter(
        AdapterDelegatesManager(
            titleDelegate(),
            racsWifiDeviceDelegate { device ->
                val racsPassword = EncryptUtils.getEncryptedStringFor(device.ssid)

                super.showLoading()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The first callback checks the connection and opens settings. The second only
                    // hides loading.
                    connectToWifiApi29AndAbove(device.ssid, racsPassword,
                        {
                            checkAlreadyConnectedToWifi()
                        },
                        {
                            super.hideLoading()
                        })
                } else {
                    connectToWifiApi28AndBelow(device.ssid, racsPassword)
                    // Даём время на подключение к сети: проверяем через 2 с, затем каждую секунду
                    // до 20 с; если сеть так и не подключилась, скрываем загрузку
                    GlobalScope.launch(Dispatchers.Main) {
                        // There are 19 checks in all: 2000 ms before the first, then 18 × 1000 ms,
                        // which makes 20 s in total.
                        repeat(19) {
                            delay(if (it == 0) 2000L else 1000L)
                            // Leaving the coroutine skips the hideLoading below, because
                            // checkAlreadyConnectedToWifi has already hidden it.
                            if (checkAlreadyConnectedToWifi()) return@launch
                        }
                        super.hideLoading()
                    }
                }
            }
        )
    )

    private fun showWifiConnectInfoDialog(device: UiWifiDevice, pass: String) {
        MaterialDialog.Builder(this)
            .title("Внимание!")
            .content("Сейчас откроется экран выбора Wi-Fi сети. Подключетесь к сети ${device.ssid}. Пароль сети уже скопирован в буфер обмена. Затем вернитесь в приложение.")
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .positiveText("Хорошо")
            .onPositive { _, _ ->
                openSystemWifiScreenWithPassCopy(device, pass)
            }
            .build()
            .show()
    }

    private val receiverWifi: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter is a case-sensitive substring match on the SSID.
            val racsNetworks = wifiManager.scanResults.filter { it.SSID.contains("RACS") }

            hideLoading()

            // The whole list is replaced on every scan broadcast. Several access points with one
            // SSID appear as separate rows, told apart by BSSID and signal level.
            adapter.items = racsNetworks.map { UiWifiDevice(it.SSID, it.BSSID, it.level) }
            adapter.notifyDataSetChanged()
        }
    }

    private fun openSystemWifiScreenWithPassCopy(device: UiWifiDevice, pass: String) {
        val clipboardManager =
            applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled with the SSID and holds the password, so the user can paste it into
        // the system Wi-Fi screen opened next.
        val clipData = ClipData.newPlainText(device.ssid, pass)
        clipboardManager.setPrimaryClip(clipData)
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun onPause() {
        super.onPause()
        // This pairs with registerReceiver in onPostResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiverWifi)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The network status item is hidden on this screen.
        menu?.findItem(R.id.network_status)?.isVisible = false
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to interceptRequestPermissionsResult, the counterpart of
        // requestPermissionsWithCallback used above.
        interceptRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * This is empty, because loading here is shown through CoreActivity's showLoading and
     * hideLoading without a parameter.
     */
    override fun showLoading(show: Boolean) {
    }
}
