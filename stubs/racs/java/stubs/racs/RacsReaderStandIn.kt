// Stand-in for the RACS card reader (WebSocket JSON-RPC at ws://<address>) used by the racs tests/README.
package stubs.racs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URL
import java.security.MessageDigest

/**
 * A reader on 127.0.0.1. It keeps its settings and its two config areas in memory, answers the
 * JSON-RPC methods the app sends (reply id = request id), pushes card_data notifications and, on
 * fw_update, fetches the firmware from the URL it is given and checks its SHA-1.
 */
class RacsReaderStandIn {
    val wiegandTypes = listOf("Wiegand26", "Wiegand34", "Wiegand42", "Wiegand58")
    @Volatile var wiegandType = ""
    @Volatile var indicateSettings = JsonObject()
    @Volatile var nfcSecuritySettings = JsonObject()
    @Volatile var mainConfig: List<Int> = emptyList()
    @Volatile var nfcConfig: List<Int> = emptyList()
    @Volatile var reboots = 0
    @Volatile var resets = 0
    @Volatile var firmware: ByteArray? = null

    /** Config pages written so far, by method, until a page with "end": true commits them. */
    private val pending = mutableMapOf<String, MutableList<Int>>()
    private val server = MockWebServer()
    @Volatile private var socket: WebSocket? = null

    init {
        factorySettings()
    }

    /** Factory state: the main config is 250 values (3 pages), the NFC config exactly 200. */
    private fun factorySettings() {
        wiegandType = wiegandTypes[0]
        indicateSettings = JsonParser.parseString(DEFAULT_INDICATION).asJsonObject
        nfcSecuritySettings = defaultNfcSecurity()
        mainConfig = List(250) { (it * 3) % 256 }
        nfcConfig = List(200) { (it * 7) % 256 }
    }

    /** host:port for the app's "racs.address" setting. */
    val address: String get() = "127.0.0.1:${server.port}"

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            // The reboot command is a bare object without JSON-RPC id: nothing is answered.
            if (message["cmd"]?.asString == "reboot") {
                reboots++
                return
            }
            val reply = JsonObject()
            reply.addProperty("jsonrpc", "2.0")
            try {
                reply.add("result", answer(message["method"].asString, message["params"]?.asJsonObject ?: JsonObject()))
            } catch (e: Exception) {
                reply.add("error", JsonObject().apply {
                    addProperty("code", -32602)
                    addProperty("message", e.message ?: e.toString())
                })
            }
            reply.add("id", message["id"])
            webSocket.send(reply.toString())
        }
    }

    fun start(): RacsReaderStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(listener)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** A card held to the reader: a notification without id, as the reader sends it. */
    fun pushCard(uid: String, decrypted: String, profileNumber: Int) {
        val params = JsonObject().apply {
            addProperty("uid_wiegand", uid.takeLast(6))
            addProperty("uid", uid)
            addProperty("decrypted_data_wiegand", decrypted.takeLast(6))
            addProperty("decrypted_data", decrypted)
            addProperty("data_type", if (decrypted.isEmpty()) "uid" else "sl3")
            addProperty("readed_profile_number", profileNumber)
        }
        socket!!.send(JsonObject().apply {
            addProperty("jsonrpc", "2.0")
            addProperty("method", "card_data")
            add("params", params)
        }.toString())
    }

    @Synchronized
    private fun answer(method: String, params: JsonObject): JsonElement = when (method) {
        "authorise" -> {
            require(params["login"]?.asString == "User" && params["password"]?.asString == "Password") { "Wrong login or password" }
            ok()
        }
        "device_test" -> ok()
        "get_device_info" -> JsonObject().apply {
            addProperty("uuid", "5f0c1d2e-0000-4000-8000-00000000a001")
            addProperty("sn", "12010042")
            addProperty("mac", "02:00:00:12:01:42")
            addProperty("model", "RACS-1201")
            addProperty("mcu", "ESP32")
            addProperty("fw_ver", "1.0.3")
            addProperty("hw_ver", "1")
        }
        "soft_reset_all_settings" -> {
            factorySettings()
            resets++
            ok()
        }
        "get_wiegand_info" -> JsonObject().apply { add("wiegand_types", JsonArray().apply { wiegandTypes.forEach { add(it) } }) }
        "get_wiegand_settings" -> JsonObject().apply {
            add("wiegand_translate_settings", JsonObject().apply { addProperty("wiegand_type", wiegandType) })
        }
        "set_wiegand_settings" -> {
            val type = params["wiegand_translate_settings"].asJsonObject["wiegand_type"].asString
            require(type in wiegandTypes) { "Unknown wiegand type $type" }
            wiegandType = type
            ok()
        }
        "get_indicate_settings" -> JsonObject().apply {
            add("indicate_settings", indicateSettings.deepCopy())
            addProperty("status", "ok")
            addProperty("uuid", "5f0c1d2e-0000-4000-8000-00000000a001")
        }
        "set_indicate_settings" -> {
            val settings = params["indicate_settings"].asJsonObject
            // Volume and every duty cycle are percentages.
            val percents = listOf(settings["buzzer_volume"]) + Regex("\"duty_percent\":(-?\\d+)")
                .findAll(settings.toString()).map { JsonPrimitive(it.groupValues[1].toInt()) }
            require(percents.all { it != null && !it.isJsonNull && it.asInt in 0..100 }) { "No valide data!" }
            indicateSettings = settings.deepCopy()
            ok()
        }
        "get_nfc_sequrity_settings" -> JsonObject().apply { add("nfc_sequrity_settings", nfcSecuritySettings.deepCopy()) }
        "set_nfc_sequrity_settings" -> {
            val settings = params["nfc_sequrity_settings"].asJsonObject
            require(settings["security_profile_list"].asJsonArray.size() <= 6) { "At most 6 profiles" }
            nfcSecuritySettings = settings.deepCopy()
            ok()
        }
        "get_main_config" -> page(mainConfig, params["addres"].asInt)
        "get_nfc_config" -> page(nfcConfig, params["addres"].asInt)
        "set_main_config", "set_nfc_config" -> {
            val written = pending.getOrPut(method) { mutableListOf() }
            require(params["addres"].asInt == written.size) { "Expected address ${written.size}" }
            params["data"].asJsonArray.forEach { written.add(it.asInt) }
            if (params["end"].asBoolean) {
                if (method == "set_main_config") mainConfig = written.toList() else nfcConfig = written.toList()
                pending.remove(method)
            }
            ok()
        }
        "fw_update" -> {
            val url = URL(params["url"].asString)
            // The reader fetches over the local network; this stand-in only from this machine.
            require(url.host == "127.0.0.1" || url.host == "localhost") { "Firmware host ${url.host} not reachable" }
            val bytes = url.readBytes()
            val sha1 = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
            require(sha1 == params["sha1"].asString) { "Firmware checksum mismatch" }
            firmware = bytes
            JsonPrimitive("success")
        }
        else -> throw IllegalArgumentException("Method not found: $method")
    }

    private fun ok() = JsonObject().apply { addProperty("status", "ok") }

    /** Up to 100 values from [address]; "end" tells the app this was the last page. */
    private fun page(config: List<Int>, address: Int) = JsonObject().apply {
        val to = minOf(address + 100, config.size)
        add("data", JsonArray().apply { config.subList(minOf(address, to), to).forEach { add(it) } })
        addProperty("end", to >= config.size)
    }

    private fun defaultNfcSecurity() = JsonObject().apply {
        addProperty("reverse_data_uid_for_off_all_profiles", false)
        add("security_profile_list", JsonArray().apply {
            repeat(6) { i ->
                add(JsonObject().apply {
                    addProperty("enable", i == 0)
                    addProperty("mode", if (i == 0) "OnlySL1" else "SL1AndSL3")
                    addProperty("translate_only_uid", false)
                    addProperty("reverse_data_order_uid", false)
                    add("sl1_settings", JsonObject().apply {
                        addProperty("sector_index", 1)
                        addProperty("block_index", 4)
                        addProperty("key_a", "FFFFFFFFFFFF")
                    })
                    add("sl3_settings", JsonObject().apply {
                        addProperty("sector_index", 2)
                        addProperty("block_index", 8)
                        addProperty("aes_key", "00000000000000000000000000000000")
                    })
                })
            }
        })
    }

    companion object {
        private fun p(duty: Int, enable: Boolean, flash: Boolean, periodMs: Int) =
            "{\"duty_percent\":$duty,\"enable\":$enable,\"flash\":$flash,\"period_ms\":$periodMs}"

        private val DEFAULT_INDICATION = """{"buzzer_volume":50,"indicate_mode":1,"hold_ignore":false,
            "digital_inputs":{"buzzer_inverse":false,"green_inverse":false,"hold_inverse":false,"red_inverse":false},
            "hold_settings":{"green_parameters":${p(50, true, true, 1000)},"red_parameters":${p(50, false, true, 1000)}},
            "idle_settings":{"green_parameters":${p(30, true, false, 2000)},"red_parameters":${p(30, false, false, 2000)}},
            "reaction_autonome_read_error":{"buzzer_duration_ms":500,"buzzer_parameters":${p(50, true, true, 200)},
              "green_parameters":${p(40, false, true, 250)},"led_duration_ms":1000,"red_parameters":${p(40, true, true, 250)}},
            "reaction_autonome_read_ok":{"buzzer_duration_ms":200,"buzzer_parameters":${p(50, true, false, 100)},
              "green_parameters":${p(60, true, false, 500)},"led_duration_ms":1000,"red_parameters":${p(60, false, false, 500)}}}"""
    }
}
