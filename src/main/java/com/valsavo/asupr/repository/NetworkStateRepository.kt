/*
 * Reports whether the internet is reachable as a cold Flow of Booleans. Each collection starts its
 * own loop. Every 3 seconds it checks for a connected active network, then resolves the probe host
 * on the IO dispatcher. It emits the first result and afterwards only results that differ from the
 * last one emitted.
 */
package com.valsavo.asupr.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.valsavo.asupr.App
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object NetworkStateRepository {

    private fun isConnected(): Boolean {
        val cm = App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    /**
     * Host whose name lookup tells that the internet is reachable; a setting (system property
     * "asupr.network.probeHost", tests set a local name) defaulting to "google.com".
     */
    private val probeHost: String get() = System.getProperty("asupr.network.probeHost") ?: "google.com"

    // Online when the host name resolves without an exception
    private fun isOnline(): Boolean {
        return try {
            val inetAddress: InetAddress = InetAddress.getByName(probeHost)

            !inetAddress.equals("")
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun isOnlineAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            // The cheap local check runs first so the blocking name lookup is skipped when no
            // network is up. Both checks run on Dispatchers.IO because the lookup blocks the
            // thread.
            if(!isConnected()) false else isOnline()
        }
    }

    val networkFlow: Flow<Boolean>
        get() = flow {
            // first forces an emit of the initial state even when it equals previousState's
            // default of false, so a collector always gets a value at once.
            var first: Boolean = true
            var previousState: Boolean = false

            var currentState: Boolean = isOnlineAsync()

            while (true) {
                if((first || currentState != previousState)) {
                    emit(currentState)

                    first = false
                    previousState = currentState
                }

                // For readings online, online, offline, the flow emits true and then false. The
                // loop ends only when the collecting coroutine is cancelled, which makes delay
                // throw.
                delay(3000)

                currentState = isOnlineAsync()
            }
        }
}
