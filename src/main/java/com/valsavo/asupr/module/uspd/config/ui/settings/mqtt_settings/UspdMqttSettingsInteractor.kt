/*
 * Sends MQTT broker settings to the device as an mqtt_test command over the shared socket, then
 * suspends until the device answers. The call runs on the IO dispatcher, is capped at
 * RESPONSE_TIMEOUT, and waits through a text callback registered with UspdConnectionRepository.
 * The callback is removed when the matching reply arrives or on cancellation, including timeout. A
 * reply code of 0 returns normally, and any other code is thrown as the UspdException subclass
 * chosen by getException.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.mqtt_settings

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.valsavo.asupr.module.uspd.config.UspdConnectionRepository
import com.valsavo.asupr.utils.Validator
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine

class UspdMqttSettingsInteractor(private val gson: Gson) {
    companion object {
        /**
         * Milliseconds, so 50 seconds, after which withTimeout cancels the wait with a
         * TimeoutCancellationException.
         */
        private const val RESPONSE_TIMEOUT = 50000L
    }

    suspend fun saveMqttSettings(
        host: String,
        port: String,
        user: String,
        password: String,
        alt: Boolean
    ): Unit = withContext(Dispatchers.IO) { saveSettings(host, port, user, password, alt) }

    private suspend fun saveSettings(host: String, port: String, user: String, password: String, alt: Boolean): Unit =
        withTimeout(RESPONSE_TIMEOUT) {
            saveSettingsAwait(host, port, user, password, alt)
        }

    private suspend fun saveSettingsAwait(host: String, port: String, user: String, password: String, alt: Boolean): Unit =
        suspendCancellableCoroutine<Unit> { continuation ->

            fun callback(): UspdConnectionRepository.UspdTextCallback {
                return object : UspdConnectionRepository.UspdTextCallback {
                    /**
                     * Every socket message reaches this callback. Text that is not a JSON object
                     * with an integer response_mqtt value is ignored and the wait goes on. So
                     * {"response_mqtt":"4"} matches, while a missing or null key does not.
                     */
                    override fun onNewText(text: String) {
                        val jsonElement = runCatching {
                            JsonParser().parse(text)
                        }.getOrNull() ?: return

                        val jsonObject = jsonElement.takeIf { it.isJsonObject }?.asJsonObject ?: return
                        val responseObject = jsonObject["response_mqtt"].takeIf { it !is JsonNull } ?: return
                        val responseCode = responseObject.asString.toIntOrNull() ?: return

                        // Unregistered before resuming so that later replies cannot resume the
                        // same continuation a second time.
                        UspdConnectionRepository.removeOnTextCallback(this)

                        when (responseCode) {
                            0 -> continuation.resume(Unit)
                            else -> continuation.resumeWithException(getException(responseCode))
                        }
                    }
                }.also { UspdConnectionRepository.addOnTextCallback(it) }
            }

            // 1 for an IP address, 2 for a host name
            val connTypeValue = if (Validator.isValidIp(host)) 1 else 2

            val bodyMap = linkedMapOf<String, Any>(
                "mqtt_alt" to alt,
                "mqtt_ip" to host,
                "mqtt_port" to port,
                "mqtt_user" to user,
                "mqtt_pass" to password,
                "mqtt_conntype" to connTypeValue,
                "cmd" to "mqtt_test"
            )

            // Registered before sending so that an immediate reply is not missed. If the socket is
            // null, nothing is sent and only the timeout ends the wait.
            val callback = callback()

            UspdConnectionRepository.socket?.send(gson.toJson(bodyMap))

            continuation.invokeOnCancellation { UspdConnectionRepository.removeOnTextCallback(callback) }
        }

    class NoMemoryException : UspdException()
    class WrongCredentialsException : UspdException()
    class ConfigNotChangeException : UspdException()
    class ConnectionBrokenException : UspdException()
    class UnknownException : UspdException()
    class WrongTlsFilesException : UspdException()

    abstract class UspdException : Exception()

    /**
     * Maps device codes to exceptions, for example 256 to ConnectionBrokenException. Any unlisted
     * code, such as 3, gives UnknownException.
     */
    internal fun getException(exceptionCode: Int): UspdException = when (exceptionCode) {
        -1 -> NoMemoryException()
        4 -> WrongCredentialsException()
        -42000 -> ConfigNotChangeException()
        -42001 -> WrongTlsFilesException()
        256 -> ConnectionBrokenException()
        else -> UnknownException()
    }
}
