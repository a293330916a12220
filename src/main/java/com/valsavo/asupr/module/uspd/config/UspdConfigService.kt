package com.valsavo.asupr.module.uspd.config

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.google.gson.Gson
import com.valsavo.asupr.Di
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Holds the Bluetooth link to one USPD while the config screen lives: owns the UspdSocket and
 * feeds its states and messages into UspdConnectionRepository.
 */
class UspdConfigService : Service() {

    private val gson by Di.inject<Gson>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val binder = UspdServiceBinder()

    private var device: BluetoothDevice? = null
    private var socket: UspdSocket? = null
    private var stateJob: Job? = null
    @Volatile
    private var socketState: UspdSocket.State = UspdSocket.State.Closed()

    inner class UspdServiceBinder : Binder() {

        /**
         * Called on every bind; a link to the same device that is open or opening is kept.
         */
        fun connect(device: BluetoothDevice) {
            if (device == this@UspdConfigService.device && socketState !is UspdSocket.State.Closed) return
            open(device)
        }

        fun login(login: String, password: String) {
            send(gson.toJson(mapOf("login" to login, "password" to password)))
        }

        fun reconnect() {
            device?.let { open(it) }
        }

        fun send(text: String) {
            socket?.send(text)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    private fun open(device: BluetoothDevice) {
        close()
        this.device = device
        val socket = UspdSocket()
        this.socket = socket
        socket.addTextCallback { UspdConnectionRepository.onNewMessage(it) }
        UspdConnectionRepository.attachSocket(socket)
        // Undispatched, so the new socket's first state (Created) reaches the repository before
        // connect can move it on.
        stateJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            socket.state.collect {
                socketState = it
                UspdConnectionRepository.onNewState(it)
            }
        }
        scope.launch { socket.connect(device) }
    }

    /**
     * Stops forwarding before the old socket is closed, so its Closed state can't overwrite the
     * state of a newer link.
     */
    private fun close() {
        val socket = socket ?: return
        stateJob?.cancel()
        this.socket = null
        UspdConnectionRepository.detachSocket()
        UspdConnectionRepository.onNewState(UspdSocket.State.Closed())
        scope.launch { socket.disconnect() }
    }
}
