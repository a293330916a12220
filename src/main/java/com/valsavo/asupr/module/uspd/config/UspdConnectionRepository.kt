/*
 * Holds the process-wide state of one USPD connection: socket callbacks feed it, and it publishes
 * the results as flows. onNewState turns socket states into UspdState and creates or clears the
 * device snapshot. onNewMessage passes each text to the registered callbacks, then to the replayed
 * data flow, then to parseMessage. parseMessage tries every settings type against the same text
 * and folds each match into a copied device. Each assignment to dev is emitted on the device flow,
 * so collectors see every intermediate copy.
 */
package com.valsavo.asupr.module.uspd.config

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valsavo.asupr.module.uspd.config.entity.GsmSettings
import com.valsavo.asupr.module.uspd.config.entity.LanSettings
import com.valsavo.asupr.module.uspd.config.entity.MqttSettings
import com.valsavo.asupr.module.uspd.config.entity.UspdDevice
import com.valsavo.asupr.module.uspd.config.entity.UspdInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

object UspdConnectionRepository {
    /**
     * Its setter emits every new value. The flow has replay 1 with DROP_OLDEST, so tryEmit always
     * succeeds and a late collector gets the latest snapshot.
     */
    var dev: UspdDevice? = null
    private set(value) {
        field = value
        _device.tryEmit(value)
    }
    var socket: UspdSocket? = null
    private set
    /**
     * serializeNulls only affects output. On input, the registered adapters decide whether a text
     * matches a type; GsmSettings returns null when a key is missing, and parseMessage treats that
     * as no match.
     */
    private val gson = Gson().newBuilder()
            .serializeNulls()
            .registerTypeAdapter(GsmSettings::class.java, GsmSettings.Serializer())
            .registerTypeAdapter(UspdInfo::class.java, UspdInfo.Serializer())
            .registerTypeAdapter(MqttSettings::class.java, MqttSettings.Serializer())
            .registerTypeAdapter(LanSettings::class.java, LanSettings.Serializer())
            .create()
    /**
     * A copy-on-write list lets callbacks add or remove themselves during onNewMessage without
     * breaking the loop, which iterates over a snapshot.
     */
    private val textCallbacks: CopyOnWriteArrayList<UspdTextCallback> = CopyOnWriteArrayList()
    private val _data = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _state = MutableStateFlow<UspdState>(UspdState.NotConnected)
    private val _device = MutableSharedFlow<UspdDevice?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val state: Flow<UspdState> = _state
    val data: Flow<String> = _data
    val device: Flow<UspdDevice?> = _device

    interface UspdTextCallback {
        fun onNewText(text: String)
    }

    sealed class UspdState {
        object NotConnected : UspdState()
        object Connecting : UspdState()
        /**
         * Opened always starts with authorized false; only an auth message from parseMessage sets
         * it to true.
         */
        data class Connected(val authorized: Boolean = false) : UspdState()
    }

    fun addOnTextCallback(callback: UspdTextCallback) {
        textCallbacks.add(callback)
    }

    fun removeOnTextCallback(callback: UspdTextCallback) {
        textCallbacks.remove(callback)
    }

    /**
     * An exception thrown by a callback propagates and skips both the data emit and the parsing.
     */
    fun onNewMessage(text: String) {
        textCallbacks.forEach { it.onNewText(text) }
        _data.tryEmit(text)
        parseMessage(text)
    }

    fun onNewState(state: UspdSocket.State) {
        val uspdState = when (state) {
            is UspdSocket.State.Closed -> UspdState.NotConnected
            is UspdSocket.State.Created -> UspdState.Connecting
            is UspdSocket.State.Opened -> UspdState.Connected(false)
        }
        if (state is UspdSocket.State.Created) {
            // A fresh device on Created drops any settings gathered in an earlier session. Closed
            // clears it, and parseMessage then ignores messages until the next Created.
            dev = UspdDevice(false)
        }
        if (state is UspdSocket.State.Closed) {
            dev = null
        }
        _state.value = uspdState
    }

    /**
     * The blocks run independently and each one rereads dev, so one message can update several
     * parts, and later blocks build on earlier copies. Text that is not a JSON object only logs
     * warnings.
     */
    private fun parseMessage(text: String) {
        // parse everything
        try {
            val uspdInfo: UspdInfo? = gson.fromJson(text, UspdInfo::class.java)
            val dev = dev
            if (uspdInfo != null && dev != null) {
                this.dev = dev.copy(uspdInfo = uspdInfo)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        try {
            // Only "accepted" and "not authorized" change the state; any other value, or no auth
            // key, leaves it as it is.
            val will = JsonParser().parse(text).asJsonObject.get("auth")?.asString
            if (dev != null) {
                if (will == "accepted") {
                    _state.value = UspdState.Connected(true)
                } else if (will == "not authorized") {
                    _state.value = UspdState.Connected(false)
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        try {
            val lanSettings: LanSettings? = gson.fromJson(text, LanSettings::class.java)
            val dev = dev
            if (lanSettings != null && dev != null) {
                this.dev = dev.copy(lanSettings = lanSettings)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        try {
            val gsmSettings: GsmSettings? = gson.fromJson(text, GsmSettings::class.java)
            val dev = dev
            if (gsmSettings != null && dev != null) {
                this.dev = dev.copy(gsmSettings = gsmSettings)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        try {
            val mqttSettings: MqttSettings? = gson.fromJson(text, MqttSettings::class.java)
            val dev = dev
            if (mqttSettings != null && dev != null) {
                // The set keeps one profile per alt flag: a message replaces the one of its kind.
                val settingsSet = dev.mqttSettings.toMutableSet()
                // Removing first matters because add keeps the existing element when an equal one
                // is present, so the fresh values would otherwise be dropped.
                settingsSet.remove(mqttSettings)
                settingsSet.add(mqttSettings)
                this.dev = dev.copy(mqttSettings = settingsSet.toSet())
                // This reads the size from before the update. With alt=false arriving on an empty
                // set, the size is 0, so the code requests alt true. The reply arrives at size 1,
                // so alt false is requested again. After that the size is 2, and no further
                // requests are sent. Without a socket, nothing is sent.
                if (dev.mqttSettings.size < 2) {
                    socket?.send("{\"mqtt_alt\":${!mqttSettings.alt},\"cmd\":\"mqtt_load\"}")
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    fun attachSocket(socket: UspdSocket) {
        // onNewState never touches the socket; attaching and detaching are separate calls.
        this.socket = socket
    }

    fun detachSocket() {
        this.socket = null
    }
}
