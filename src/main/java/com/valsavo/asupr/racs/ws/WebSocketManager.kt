package com.valsavo.asupr.racs.ws

import com.valsavo.asupr.racs.ws.RacsProtocol.authorizeMessage
import com.valsavo.asupr.racs.ws.RacsProtocol.deviceTest
import com.valsavo.asupr.utils.applicationScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

object WebSocketManager {
    val wsConnection: WebSocket
        get() = _webSocket

    val webSocketListener: RacsWebSocketListener
        get() = _webSocketListener

    private lateinit var _webSocket: WebSocket

    /**
     * One listener instance is reused for every connection, so collectors of its flows keep
     * receiving across reconnects.
     */
    private var _webSocketListener: RacsWebSocketListener = RacsWebSocketListener()

    /**
     * Подключиться к сокету
     */
    fun connectToWebSocket(ip: String) {
        val client: OkHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url("ws://$ip")
            .build()
        val listener = webSocketListener

        _webSocket = client.newWebSocket(request, listener)

        // Закрываем клиента после завершения работы, не забудьте закрыть веб-сокет отдельно.
        client.dispatcher.executorService.shutdown()
    }

    fun closeWebSocket() {
        // Code 1000 is the normal-closure status in the WebSocket standard.
        _webSocket.close(1000, "Goodbye, World!")
    }

    class RacsWebSocketListener : WebSocketListener() {
        /**
         * With no replay or buffer, a text emitted while nobody collects is dropped, and emit
         * suspends until every collector takes it.
         */
        private val _messageResponsesFlow = MutableSharedFlow<String>()
        /**
         * replay = 1 gives each new collector the latest connection status at once.
         */
        private val _wsConnectionStatusFlow = MutableSharedFlow<Boolean>(replay = 1)

        val messageResponsesFlow: MutableSharedFlow<String>
            get() = _messageResponsesFlow

        val wsConnectionStatusFlow: MutableSharedFlow<Boolean>
            get() = _wsConnectionStatusFlow

        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.authorizeMessage {
                Timber.d("authorizeMessage success!")
                // emit suspends, so it is launched in applicationScope rather than called directly
                // from the OkHttp callback.
                applicationScope.launch {
                    _wsConnectionStatusFlow.emit(true)
                }
            }

            webSocket.deviceTest {
                Timber.d("deviceTest success!")
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Timber.d("Received message: $text")
            applicationScope.launch {
                _messageResponsesFlow.emit(text)
            }
        }

        /**
         * Binary frames are only logged and reach no flow.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            Timber.d("Received bytes: ${bytes.hex()}")
        }


        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            applicationScope.launch {
                _wsConnectionStatusFlow.emit(false)
            }
            Timber.d("WebSocket Closed. Code: $code, Reason: $reason")
        }

        /**
         * Failure emits false, as a normal close does.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            applicationScope.launch {
                _wsConnectionStatusFlow.emit(false)
            }
            Timber.d("WebSocket Failure: ${t.message} ${response?.message}")
        }
    }
}
