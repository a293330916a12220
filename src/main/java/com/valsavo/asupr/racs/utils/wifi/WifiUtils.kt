/*
 * Helpers that move the app onto a Wi-Fi network. forceUseWifiConnection keeps one callback in the
 * object's only field and binds the whole process to whichever Wi-Fi network becomes available.
 * connectToWifiApi29AndAbove requests one SSID with a WPA2 passphrase through ConnectivityManager
 * and reports the outcome through the caller's lambdas. connectToWifiApi28AndBelow instead saves a
 * WifiConfiguration and makes the radio switch to it. The two connect functions keep no reference
 * to what they register.
 */
package com.valsavo.asupr.racs.utils.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import com.valsavo.asupr.racs.ScanRacsesActivity
import com.valsavo.asupr.utils.showDebugToast
import timber.log.Timber

object WifiUtils {
    /**
     * Shared by every Activity that calls forceUseWifiConnection; access is not synchronized.
     */
    private var wifiCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Each call replaces the callback registered by the previous call. Any Wi-Fi network that
     * becomes available is made the process default, so sockets opened afterwards route over
     * Wi-Fi even when it has no internet.
     */
    fun Activity.forceUseWifiConnection() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // Unregistering first stops an older callback from also setting the process default
        // network.
        wifiCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        wifiCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Принудительно используем Wi-Fi сеть для всех запросов
                ConnectivityManager.setProcessDefaultNetwork(network)
            }
        }.also { connectivityManager.registerNetworkCallback(request, it) }
    }

    /**
     * WifiNetworkSpecifier exists only from API 29, so callers must check the SDK version before
     * using this.
     */
    fun Context.connectToWifiApi29AndAbove(ssid: String, password: String, onSuccess: () -> Unit = {}, onUnavailable: () -> Unit = {}) {
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        Timber.d("[Wi-Fi] connectToWifiApi29AndAbove")

        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        @Suppress("DEPRECATION")
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The anonymous callback is not stored, so nothing in this object can release the request
        // later.
        connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                showDebugToast("Подключение к сети выполнено успешно ")
                // onSuccess runs before the connection info is read.
                onSuccess()
                val currentInfo = wifiManager.connectionInfo

                currentInfo?.let {
                    // A networkId of -1 means WifiManager reports no current network, and then
                    // only the log below is skipped.
                    if (it.networkId != -1) {
                        val networkId = currentInfo.networkId
                        val ssid = currentInfo.ssid
                        Timber.d("NetworkCallback Wi-Fi Connected. NetworkId: $networkId, SSID: $ssid")
                    }
                }

            }

            // Shows the debug toast after the caller's handler has run.
            override fun onUnavailable() {
                onUnavailable()
                showDebugToast("К устройству уже есть активное подключение")

            }

            override fun onLost(network: Network) {
                showDebugToast("Сеть потеряна")

                // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity Context.
                // Combined with CLEAR_TASK, it drops the existing back stack, so the user lands on
                // a fresh ScanRacsesActivity.
                startActivity(Intent(this@connectToWifiApi29AndAbove, ScanRacsesActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        })
    }

    fun Context.connectToWifiApi28AndBelow(ssid: String, password: String) {
        Timber.d("[Wi-Fi] connectToWifiApi28AndBelow")
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

        val wifiConfig = WifiConfiguration()
        // WifiConfiguration expects an ASCII SSID and passphrase wrapped in double quotes; for
        // example, Home becomes "Home" including the quote marks.
        wifiConfig.SSID = "\"${ssid}\""
        wifiConfig.preSharedKey = "\"${password}\""
        wifiConfig.status = WifiConfiguration.Status.ENABLED
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)

        // addNetwork returns -1 when the configuration is rejected, which selects the error branch
        // below.
        val netId = wifiManager.addNetwork(wifiConfig)
        Timber.d("[Wi-Fi] addNetwork")

        if (netId != -1) {
            // With attemptConnect set to true, enableNetwork disables the other saved networks.
            // Disconnecting first and reconnecting afterwards makes the radio leave its current
            // network for netId.
            wifiManager.disconnect()
            wifiManager.enableNetwork(netId, true)
            wifiManager.reconnect()
            Timber.d("[Wi-Fi] reconnect")
        } else {
            Timber.e("[Wi-Fi] Failed to add network")
        }
    }
}
