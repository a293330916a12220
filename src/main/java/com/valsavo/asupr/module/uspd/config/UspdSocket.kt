/*
 * Keeps a Bluetooth RFCOMM connection to a device and exchanges JSON text over it. connect opens
 * the socket and starts three loops in a shared scope. One loop reads incoming bytes and splits
 * them into whole JSON messages for the registered text callbacks, one writes the messages queued
 * by send, and one sends pings and closes the socket when pongs stop. A failed connect, a failing
 * loop and disconnect all end in release, which cancels the scope, closes the socket and publishes
 * Closed on the state flow.
 */
package com.valsavo.asupr.module.uspd.config

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.valsavo.asupr.utils.isValidJson
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class UspdSocket {

    fun interface TextCallback {
        fun onNewText(text: String)
    }

    /**
     * Created while connecting, Opened once the loops are launched, and Closed with the failure
     * cause, or with null after release is called without an argument.
     */
    sealed class State {
        object Created : State()
        object Opened : State()
        data class Closed(val throwable: Throwable? = null) : State()
    }

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private var socket: BluetoothSocket? = null

    /**
     * It is a var because release cancels it for good. connect builds a new one so that a
     * reconnect can launch the loops again.
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val textCallbacks = CopyOnWriteArrayList<TextCallback>()
    private val _state = MutableStateFlow<State>(State.Created)
    /**
     * The channel is unlimited, so send never has to wait for room. It also outlives each
     * connection, so messages queued while disconnected are written after the next connect.
     */
    private val _sendChannel = Channel<String>(Channel.UNLIMITED)

    /**
     * SupervisorJob keeps one failing loop from cancelling its siblings. This handler logs the
     * error and calls release, which stops the other loops and publishes Closed with that cause.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.w(exception)
        scope.launch {
            release(exception)
        }
    }

    val state: Flow<State>
        get() = _state

    /**
     * The ping loop reads this on every cycle. While it is false, the loop only waits and never
     * closes the socket.
     */
    @Volatile
    var pingEnabled = true

    fun addTextCallback(textCallback: TextCallback) {
        textCallbacks.add(textCallback)
    }

    fun removeTextCallback(textCallback: TextCallback) {
        textCallbacks.remove(textCallback)
    }

    /**
     * Returns the trySend result instead of suspending.
     */
    fun send(message: String) = _sendChannel.trySend(message)

    suspend fun connect(device: BluetoothDevice) = withContext(Dispatchers.IO) {
        try {
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            _state.value = State.Created
            // Discovery is cancelled first because a running scan slows a Bluetooth connect.
            adapter.cancelDiscovery()
            val socket = device.createRfcommSocketToServiceRecord(SERVICE_UUID)
            this@UspdSocket.socket = socket
            // Blocks until the socket connects or throws. The catch turns a failure into Closed
            // carrying that exception.
            socket.connect()
            scope.launch(exceptionHandler) { startReceive(socket) }
            scope.launch(exceptionHandler) { startSend(socket) }
            scope.launch(exceptionHandler) { startPingPong(socket) }
            _state.value = State.Opened
        } catch (e: Exception) {
            release(e)
        }
    }

    suspend fun disconnect() = withContext(Dispatchers.IO) {
        // Cancels the loops, then closing the socket unblocks a pending read.
        release()
    }

    /**
     * Непрерывное получение сообщений из com порта. Возможно что данные будут приходить по частям.
     */
    private suspend fun startReceive(socket: BluetoothSocket) = withContext(Dispatchers.IO) {
        do {
            // Chunks are joined until they form valid JSON. For example, reads of {"type": and
            // "pong"} give one callback with {"type":"pong"}. Then a fresh buffer starts. A read
            // that ends one message and begins the next gives the whole one at once; the rest waits.
            var bytes = ByteArray(0)
            do {
                val read = ByteArray(16384)
                // This blocking read is not interrupted by coroutine cancellation. It returns only
                // when data arrives, or throws once release or the ping loop closes the socket.
                val count = socket.inputStream.read(read)
                if (count != -1) {
                    val chunk = read.copyOf(count)
                    // Joined as bytes, so a character split between two reads decodes whole.
                    bytes += chunk
                    var end = bytes.firstJsonEnd()
                    while (end in 1 until bytes.size) {
                        val message = bytes.copyOf(end).toString(Charsets.UTF_8)
                        // A framed slice that does not parse stays in the buffer and is checked as
                        // a whole below.
                        if (!message.isValidJson()) break
                        textCallbacks.forEach { it.onNewText(message) }
                        bytes = bytes.copyOfRange(end, bytes.size)
                        end = bytes.firstJsonEnd()
                    }
                    val buffer = bytes.toString(Charsets.UTF_8)
                    Timber.d("Socket ==> ${chunk.toString(Charsets.UTF_8)}")
                    if (buffer.isValidJson()) {
                        textCallbacks.forEach { it.onNewText(buffer) }
                        // Leaves the inner loop so the outer one starts again with an empty
                        // buffer. An invalid buffer is kept and grows with the next read.
                        break
                    } else {
                        Timber.w("Json invalid $buffer")
                    }
                } else {
                    throw IOException("Socket stream ended")
                }
            } while (true)
        } while (true)
    }

    /**
     * Length of the first whole JSON object or array in these UTF-8 bytes, counted by bracket depth
     * outside strings, or -1 while it is unfinished. Multi-byte characters hold no ASCII bytes.
     */
    private fun ByteArray.firstJsonEnd(): Int {
        // Example: for {"a":"}"}{"b" the brace inside the string is skipped. Depth returns to 0 at
        // the ninth byte, so 9 is returned.
        var depth = 0
        var inString = false
        var escaped = false
        forEachIndexed { i, byte ->
            val c = byte.toInt().toChar()
            when {
                escaped -> escaped = false
                inString -> if (c == '\\') escaped = true else if (c == '"') inString = false
                c == '"' -> inString = true
                c == '{' || c == '[' -> depth++
                c == '}' || c == ']' -> if (--depth == 0) return i + 1
            }
        }
        return -1
    }

    private suspend fun startSend(socket: BluetoothSocket) = withContext(Dispatchers.IO) {
        _sendChannel.receiveAsFlow().collect { data ->
            Timber.d("Socket <== $data")
            // Each message is written with no separator, so the reader has to split messages by
            // their JSON framing.
            socket.outputStream.write(data.toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Отвечаем за пинг понг, если понг за отведенное время не пришел - сокет закрывается.
     */
    private suspend fun startPingPong(socket: BluetoothSocket) = coroutineScope {
        val pingReceived = AtomicBoolean(true)

        // Receives every incoming message through the same callback list the receive loop feeds.
        // The callback is removed when this flow's collector is cancelled.
        callbackFlow {
            val callback = TextCallback { text ->
                trySend(text)
            }
            addTextCallback(callback)
            awaitClose {
                removeTextCallback(callback)
            }
        }
            .filter {
                // Matches by substring, so a pong inside a larger message also counts.
                it.contains(PONG_FRAME)
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                pingReceived.getAndSet(true)
            }
            .launchIn(this)

        // With a 10000 ms interval and no pongs at all, the socket is closed about 20 s after the
        // loop starts. The blocked read then fails, and the handler calls release.
        launch(Dispatchers.IO) {
            // The first ping never closes the socket, only the following ones do
            var firstPing = true
            while (true) {
                if (pingEnabled) {
                    // Cleared before the ping is sent, so only a pong that arrives after this ping
                    // counts.
                    pingReceived.getAndSet(false)
                    send(PING_FRAME)
                    delay(PING_INTERVAL)
                    if (!pingReceived.get() && !firstPing) {
                        socket.close()
                    }
                    firstPing = false
                } else {
                    delay(PING_INTERVAL)
                }
            }
        }
    }

    fun release(throwable: Throwable? = null) {
        // The scope is cancelled before the socket closes, and closing is what wakes the blocked
        // read. A close failure is only logged, so Closed is still published.
        scope.cancel()
        try {
            socket?.close()
        } catch (e: IOException) {
            Timber.w(e)
        }
        _state.value = State.Closed(throwable)
    }

    companion object {
        /**
         * Milliseconds, used both as the ping period and as the deadline for the pong.
         */
        const val PING_INTERVAL = 10000L
        const val PING_FRAME = "{\"type\":\"ping\"}"
        const val PONG_FRAME = "{\"type\":\"pong\"}"
        private val SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
