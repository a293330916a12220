/*
 * Builds JSON-RPC 2.0 requests for a device reached over an OkHttp WebSocket, and routes each
 * reply to a callback by matching its numeric id. Most request methods take a fresh id from the
 * shared counter, register a listener for that id through waitMessage, and only then send the
 * text, so a reply that arrives right after sending is still caught. Configuration reads and
 * writes are paged: each reply triggers the next request at a shifted address until the device or
 * the remaining data signals the end. The Async variants wrap the callback forms in
 * suspendCancellableCoroutine so coroutine code can await one result.
 */
package com.valsavo.asupr.racs.ws

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valsavo.asupr.racs.innersettings.main.indication.models.IndicateSettings
import com.valsavo.asupr.racs.innersettings.main.indication.models.IndicationResponse
import com.valsavo.asupr.utils.applicationScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.WebSocket
import timber.log.Timber
import java.util.concurrent.CancellationException
import unnamed.JsonResponse
import unnamed.NFCSecuritySettings

object RacsProtocol {

    /**
     * Shared request-id counter. It starts at 0, advances on every request including those that
     * await no reply, and can be moved with setGeneratedId.
     */
    private var generatedId: Int = 0

    /**
     * Every outgoing request passes through here, so the debug log shows each text with a "-->"
     * marker, matching the "<--" that waitMessage logs for replies.
     */
    private fun WebSocket.sendWithLog(text: String) {
        send(text)
        Timber.d("[WebSocket] --> $text")
    }

    /**
     * The listener is registered before sending, so the device's raw reply to this id reaches
     * onAnswer unparsed.
     */
    fun WebSocket.authorizeMessage(onAnswer: (String) -> Unit) {
        val id = getGeneratedId()
        id.waitMessage(onAnswer)
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"authorise\",\"params\":{\"login\":\"User\",\"password\":\"Password\"},\"id\":${id}}"
        )
    }

    fun WebSocket.deviceTest(onAnswer: (String) -> Unit) {
        val id = getGeneratedId()
        id.waitMessage(onAnswer)
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"device_test\",\"params\":{},\"id\":${id}}"
        )
    }

    /**
     * Sends a bare command object with no JSON-RPC envelope or id, so no reply is awaited and
     * onAnswer runs right after sending. The id drawn here still advances the counter.
     */
    fun WebSocket.deviceReboot(onAnswer: () -> Unit) {
        val id = getGeneratedId()
        sendWithLog(
            "{\"cmd\":\"reboot\"}"
        )
        onAnswer()
    }

    /**
     * The request carries an id, but no listener is registered, so onAnswer runs immediately after
     * sending rather than when the device answers.
     */
    fun WebSocket.deviceReset(onAnswer: () -> Unit) {
        val id = getGeneratedId()
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"soft_reset_all_settings\",\"params\":{},\"id\":${id}}"
        )
        onAnswer()
    }

    fun WebSocket.getWiegandSelectedType(onAnswer: (String) -> Unit) {
        val id = getGeneratedId()
        // Walks result.wiegand_translate_settings.wiegand_type. If any step is missing, the
        // chained accessors throw inside the collector and onAnswer is never called.
        id.waitMessage {
            val json = JsonParser().parse(it)
            val wiegandType =
                json.asJsonObject["result"].asJsonObject["wiegand_translate_settings"].asJsonObject["wiegand_type"].asString
            onAnswer(wiegandType)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_wiegand_settings\",\"params\":{},\"id\":${id}}"
        )
    }


    /**
     * Получить настройки индикации
     */
    fun WebSocket.getIndicationInfo(onAnswer: (IndicateSettings) -> Unit) {
        val id = getGeneratedId()
        id.waitMessage {
            // Gson maps the whole reply onto IndicationResponse, and only the indicateSettings of
            // its result is handed on.
            val parsedResult = Gson().fromJson(it, IndicationResponse::class.java).result
            onAnswer(parsedResult.indicateSettings)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_indicate_settings\",\"params\":{},\"id\":${id}}"
        )
    }


    /**
     * Получить информацию об основной конфигурации
     */
    suspend fun WebSocket.getConfigurationInfoMainConfigAsync(): List<Int> =
        suspendCancellableCoroutine { continuation ->
            getConfigurationInfoMainConfig {
                // Resumes with the fully merged list once the last page arrives. The lambda only
                // prints the cause if the coroutine was cancelled first. No timeout is applied, so
                // without a reply the caller stays suspended until cancelled.
                continuation.resume(it) {
                    it.printStackTrace()
                }
            }
        }

    /**
     * Получить информацию о конфигурации NFC
     */
    suspend fun WebSocket.getConfigurationInfoNfcConfigAsync(): List<Int> =
        suspendCancellableCoroutine { continuation ->
            getConfigurationInfoNfcConfig {
                // Same wrapping as the main-config read, awaiting the merged NFC pages instead.
                continuation.resume(it) {
                    it.printStackTrace()
                }
            }
        }

    /**
     * Получить информацию об основной конфигурации
     */
    fun WebSocket.getConfigurationInfoMainConfig(
        address: Int = 0,
        data: MutableList<Int> = mutableListOf(),
        onAnswer: (List<Int>) -> Unit = {}
    ) {
        val id = getGeneratedId()
        // Example: the first call reads from address 0 into a fresh list. If the reply holds 64
        // values with end false, the next request goes to address 64 with the same list. When a
        // reply has end true, onAnswer gets everything accumulated. A non-empty list passed in by
        // the caller ends up at the front of the result.
        id.waitMessage {
            // parseConfigurationInfo appends to data in place, so merged is the same list object
            // that is passed on to the next page.
            val (current, end, merged) = parseConfigurationInfo(it, data)
            if (end) {
                onAnswer(merged)
            } else {
                // If a page comes back empty while end is false, the address does not move and the
                // same page is requested again.
                getConfigurationInfoMainConfig(address + current.size, data, onAnswer)
            }
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_main_config\",\"params\":{ \"addres\": $address },\"id\":${id}}"
        )
    }

    /**
     * Получить информацию о конфигурации NFC
     */
    fun WebSocket.getConfigurationInfoNfcConfig(
        address: Int = 0,
        data: MutableList<Int> = mutableListOf(),
        onAnswer: (List<Int>) -> Unit = {}
    ) {
        val id = getGeneratedId()
        // Pages the NFC configuration exactly like the main-config read, using get_nfc_config.
        id.waitMessage {
            val (current, end, merged) = parseConfigurationInfo(it, data)
            if (end) {
                onAnswer(merged)
            } else {
                getConfigurationInfoNfcConfig(address + current.size, data, onAnswer)
            }
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_nfc_config\",\"params\":{ \"addres\": $address },\"id\":${id}}"
        )
    }

    /**
     * Записать конфигурацию NFC
     */
    suspend fun WebSocket.setConfigurationInfoNfcConfigAsync(
        data: MutableList<Int>
    ): Boolean = suspendCancellableCoroutine { continuation ->
        setConfigurationInfoNfcConfig(data = data) {
            // Resumes with true no matter what the device answered. The reply text is discarded,
            // so true only means the last chunk got some reply, or that data was empty.
            continuation.resume(true) {
                it.printStackTrace()
            }
        }
    }

    suspend fun WebSocket.setConfigurationInfoMainConfigAsync(
        data: MutableList<Int>
    ): Boolean = suspendCancellableCoroutine { continuation ->
        setConfigurationInfoMainConfig(data = data) {
            // Same as the NFC write wrapper, but for the main configuration.
            continuation.resume(true) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Записать конфигурацию NFC частями по 100 значений
     */
    fun WebSocket.setConfigurationInfoNfcConfig(
        address: Int = 0,
        data: MutableList<Int>,
        onAnswer: (String) -> Unit = {}
    ) {
        val id = getGeneratedId()
        // Sends the data in chunks of 100. $slice prints as "[1, 2, 3]", which is also a valid
        // JSON array. With 250 values, the chunks go to addresses 0, 100 and 200 with end false,
        // false and true. The device's reply to the last chunk is then passed to onAnswer.
        val slice = data.take(100)
        // An empty list finishes with a fixed "Success" without sending anything.
        if (slice.isEmpty()) {
            onAnswer("Success")
            return
        }
        // Each chunk waits for the previous chunk's reply before the next is sent. The recursion
        // passes a new list of the remaining values, so the caller's list is never modified.
        id.waitMessage { response ->
            if (data.size <= 100) {
                onAnswer(response)
            } else {
                setConfigurationInfoNfcConfig(
                    address + 100,
                    data.drop(100).toMutableList(),
                    onAnswer
                )
            }
        }
        // "end" = true для последней части (не больше 100 значений)
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"set_nfc_config\",\"params\":{ \"addres\": $address, \"data\": $slice, \"end\": ${data.size <= 100} },\"id\":$id}"
        )
    }

    /**
     * Записать основную конфигурацию частями по 100 значений
     */
    fun WebSocket.setConfigurationInfoMainConfig(
        address: Int = 0,
        data: MutableList<Int> = mutableListOf(),
        onAnswer: (String) -> Unit = {}
    ) {
        // Uses the same chunking as the NFC write. Here data defaults to an empty list, so a call
        // with no arguments reports "Success" without sending anything.
        val id = getGeneratedId()
        val slice = data.take(100)
        if (slice.isEmpty()) {
            onAnswer("Success")
            return
        }
        id.waitMessage { response ->
            if (data.size <= 100) {
                onAnswer(response)
            } else {
                setConfigurationInfoMainConfig(
                    address + 100,
                    data.drop(100).toMutableList(),
                    onAnswer
                )
            }
        }
        // "end" = true для последней части (не больше 100 значений)
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"set_main_config\",\"params\":{ \"addres\": $address, \"data\": $slice, \"end\": ${data.size <= 100} },\"id\":$id}"
        )
    }

    /**
     * Установить настройки индикации
     */
    fun WebSocket.setIndicationInfo(
        indicationSettings: IndicateSettings,
        onAnswer: (String) -> Unit
    ) {
        // Gson serializes the settings, and the resulting object is spliced unquoted into
        // params.indicate_settings, so its field names follow Gson's mapping of IndicateSettings.
        val indication = Gson().toJson(indicationSettings, IndicateSettings::class.java)
        val id = getGeneratedId()
        id.waitMessage {
            onAnswer(it)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"set_indicate_settings\",\"params\":{\"indicate_settings\":${indication}},\"id\":${id}}"
        )
    }

    /**
     * Начать обновление прошивки
     */
    fun WebSocket.startUpgradeFirmware(
        path: String,
        sha1: String,
        onAnswer: (String) -> Unit
    ) {
        val id = getGeneratedId()
        id.waitMessage {
            onAnswer(it)
        }
        // path and sha1 are placed between quotes as they are, so they must not contain characters
        // that need JSON escaping.
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"fw_update\",\"params\":{\"url\":\"${path}\",\"sha1\":\"${sha1}\"},\"id\":${id}}"
        )
    }

    /**
     * Установить тип Wiegand
     */
    fun WebSocket.setWiegandSelectedType(
        selectedWiegand: String,
        onAnswer: (String) -> Unit
    ) {
        val id = getGeneratedId()
        id.waitMessage {
            onAnswer(it)
        }
        // selectedWiegand goes between quotes without escaping, under the same rule as the
        // firmware request. The device's raw reply is passed on.
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"set_wiegand_settings\",\"params\":{\"wiegand_translate_settings\":{\"wiegand_type\":\"$selectedWiegand\"}},\"id\":${id}}"
        )
    }

    /**
     * Получить список типов Wiegand
     */
    fun WebSocket.getWiegandInfo(
        onAnswer: (List<String>) -> Unit
    ) {
        val id = getGeneratedId()
        id.waitMessage {
            val json = JsonParser().parse(it)
            // Each element of result.wiegand_types is read as a string, keeping the device's
            // order. An element that is not a primitive makes asString throw, and onAnswer is then
            // not called.
            val wiegandTypes = json.asJsonObject["result"].asJsonObject["wiegand_types"].asJsonArray
            val wiegandTypeList = mutableListOf<String>()
            wiegandTypes.forEach { wiegandType ->
                wiegandTypeList.add(wiegandType.asString)
            }
            onAnswer(wiegandTypeList)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_wiegand_info\",\"params\":{},\"id\":${id}}"
        )
    }

    /**
     * Получить информацию о профилях охраны
     */
    fun WebSocket.getGuardProfiles(
        onAnswer: (NFCSecuritySettings) -> Unit
    ) {
        val id = getGeneratedId()
        id.waitMessage {
            // Gson maps the reply onto JsonResponse, and only result.nfcSecuritySettings is passed
            // to onAnswer.
            val response = Gson().fromJson(it, JsonResponse::class.java)
            val nsf = response.result.nfcSecuritySettings
            onAnswer(nsf)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_nfc_sequrity_settings\",\"params\":{},\"id\":$id}"
        )
    }

    /**
     * Установить информацию о профилях охраны
     */
    fun WebSocket.setGuardProfiles(
        nfsSecuritySetting: NFCSecuritySettings,
        onAnswer: (String) -> Unit
    ) {
        // The Gson output for the security settings is spliced as a raw object into
        // params.nfc_sequrity_settings.
        val indication = Gson().toJson(nfsSecuritySetting, NFCSecuritySettings::class.java)
        val id = getGeneratedId()
        id.waitMessage {
            onAnswer(it)
        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"set_nfc_sequrity_settings\",\"params\":{\"nfc_sequrity_settings\":${indication}},\"id\":${id}}"
        )
    }

    /**
     * Получить информацию об устройстве
     */
    fun WebSocket.getDeviceInfo(
        onAnswer: (RacsDeviceInfo) -> Unit
    ) {
        val id = getGeneratedId()
        id.waitMessage {
            val json = JsonParser().parse(it)
            val json2parse = json.asJsonObject["result"].asJsonObject

            // Each field is read with asString. A missing key or a JSON null throws here, so the
            // device info this method builds never holds null fields, even though RacsDeviceInfo
            // allows them.
            val uuid = json2parse["uuid"].asString
            val sn = json2parse["sn"].asString
            val mac = json2parse["mac"].asString
            val model = json2parse["model"].asString
            val mcu = json2parse["mcu"].asString
            val fwVer = json2parse["fw_ver"].asString
            val hwVer = json2parse["hw_ver"].asString

            val rdi = RacsDeviceInfo(uuid, sn, mac, model, mcu, fwVer, hwVer)
            onAnswer(rdi)

        }
        sendWithLog(
            "{\"jsonrpc\":\"2.0\",\"method\":\"get_device_info\",\"params\":{},\"id\":$id}"
        )
    }

    /**
     * Suspends until get_device_info answers. On cancellation the lambda only prints the cause.
     */
    suspend fun WebSocket.getDeviceInfoAsync(): RacsDeviceInfo =
        suspendCancellableCoroutine { continuation ->
            getDeviceInfo {
                continuation.resume(it) {
                    it.printStackTrace()
                }
            }
        }

    /**
     * Ждёт ответ с указанным id; после обработки сбор потока
     * прерывается через CancellationException
     */
    private fun Int.waitMessage(callback: (String) -> Unit) {
        // Each call starts its own collector on the application scope and skips every message
        // whose id differs. After the first match the callback runs once, and throwing
        // CancellationException ends only this collector. It starts undispatched, so it is
        // subscribed when this returns, before the caller sends the request.
        WebSocketManager.webSocketListener.messageResponsesFlow.onEach {
            // Every active collector parses every message on the flow. A text that is not a JSON
            // object makes asJsonObject throw and ends this collector. A message without an id
            // yields null and is skipped.
            val json = JsonParser().parse(it)
            val jid = json.asJsonObject["id"]?.asInt
            if (jid == this@waitMessage) {
                Timber.d("[WebSocket] <-- $it")
                callback(it)
                // On the JVM, kotlinx coroutines treats this java.util.concurrent type as its own
                // cancellation, so the launch ends as cancelled rather than failed.
                throw CancellationException("done")
            }
        }.let { applicationScope.launch(start = CoroutineStart.UNDISPATCHED) { it.collect() } }
    }

    /**
     * Parsed form of get_device_info. The fields are nullable, but getDeviceInfo fills every one
     * with a string.
     */
    data class RacsDeviceInfo(
        val uuid: String?,
        val sn: String?,
        val mac: String?,
        val model: String?,
        val mcu: String?,
        val fwVer: String?,
        val hwVer: String?
    )

    /**
     * Example: data [1, 2] and a reply with data [3, 4] and end true return ([3, 4], true, [1, 2,
     * 3, 4]). The third element is the same list as data, extended in place. A missing result,
     * data or end key makes the accessors throw.
     */
    fun parseConfigurationInfo(
        json: String,
        data: MutableList<Int>
    ): Triple<List<Int>, Boolean, List<Int>> {
        val parser = JsonParser().parse(json)
        val result = parser.asJsonObject["result"].asJsonObject
        val defaultConfig = result["data"].asJsonArray
        val dataList: MutableList<Int> = mutableListOf()
        defaultConfig.forEach { step ->
            dataList.add(step.asInt)
        }
        val isEnd = result["end"].asBoolean
        data.addAll(dataList)
        return Triple(dataList, isEnd, data)
    }

    /**
     * Uses post-increment: it returns the current value and then advances. After
     * setGeneratedId(10), the next request uses 10 and the one after it uses 11.
     */
    fun getGeneratedId(): Int {
        return generatedId++
    }

    /**
     * Only the counter changes. Listeners already waiting keep matching the ids they were given.
     */
    fun setGeneratedId(id: Int) {
        generatedId = id
    }
}
