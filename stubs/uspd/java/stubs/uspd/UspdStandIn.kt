// Stand-in for the USPD data collector (Bluetooth RFCOMM, compact JSON messages) used by the uspd tests (see README).
package stubs.uspd

import android.bluetooth.BluetoothSocket
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/**
 * A USPD on the other end of an RFCOMM link. It splits what the app writes into JSON objects (the
 * app sends them back to back without delimiters) and answers each one as the collector does: pong
 * to ping, auth to login (then it pushes its info, LAN, GSM and main MQTT records), the MQTT record
 * asked by mqtt_load, the result of mqtt_test against the brokers it can reach, the firmware steps,
 * and it keeps the LAN and GSM settings it is sent. It writes one compact object at a time and only
 * after the app has read the previous one. Reboot ends the link.
 */
class UspdStandIn(
    private val fromApp: InputStream,
    private val toApp: OutputStream,
    private val unreadByApp: () -> Int,
    private val login: String = "admin",
    private val password: String = "admin",
) {
    companion object {
        /** Serves the socket that Robolectric's ShadowBluetoothDevice hands to the app. */
        fun serve(socket: BluetoothSocket, login: String = "admin", password: String = "admin"): UspdStandIn {
            val shadow = shadowOf(socket)
            return UspdStandIn(shadow.outputStreamSink, shadow.inputStreamFeeder, { socket.inputStream.available() }, login, password)
                .also { it.start() }
        }
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val bootTime = System.currentTimeMillis()
    private var worker: Thread? = null
    private var authorized = false
    private var upload = java.io.ByteArrayOutputStream()
    private var uploadSha1: String? = null

    /** Every message the app sent, in order. */
    val received = CopyOnWriteArrayList<String>()

    var serial = "USPD-000123"
    var mac = "00:11:22:33:44:55"
    var buildInfo = "fw 1.0"
    var lan = linkedMapOf<String, Any>(
        "dhcp" to true, "static_ip" to "192.168.1.10", "gateway" to "192.168.1.1",
        "mask" to "255.255.255.0", "dns1" to "8.8.8.8", "dns2" to "8.8.4.4",
    )
    var gsm = linkedMapOf<String, Any>("gsm_apn" to "internet", "gsm_login" to "gdata", "gsm_password" to "gdata")

    /** The two MQTT profiles, index 0 the main one, 1 the alternative one. */
    val mqtt = arrayOf(mqttProfile(false, "10.0.0.5", 1883, "uspd", "uspd"), mqttProfile(true, "broker.local", 1883, "uspd", "uspd"))

    /** Brokers the collector can reach: "host:port" to the user and password each accepts. */
    val brokers = mutableMapOf<String, Pair<String, String>>()

    /** The image written by the last complete upload whose SHA-1 matched; it runs after reboot. */
    @Volatile
    var firmware: ByteArray? = null
        private set

    @Volatile
    var rebooted = false
        private set

    fun start() {
        worker = thread(isDaemon = true, name = "uspd-stand-in") {
            runCatching { readMessages { handle(it) } }
        }
    }

    /** Drops the link: the app's next read ends. */
    fun close() {
        worker?.interrupt()
        runCatching { toApp.close() }
        runCatching { fromApp.close() }
    }

    private fun mqttProfile(alt: Boolean, ip: String, port: Int, user: String, pass: String) = linkedMapOf<String, Any>(
        "mqtt_status" to true, "mqtt_ip" to ip, "mqtt_user" to user, "mqtt_pass" to pass,
        "mqtt_conntype" to if (ip.all { it.isDigit() || it == '.' }) 1 else 2, "mqtt_port" to port, "mqtt_alt" to alt,
    )

    private fun info() = linkedMapOf<String, Any>(
        "uuid" to "5f0c2a9e-uspd-$serial", "serial" to serial, "build_date" to "2023-05-17", "build_info" to buildInfo,
        "mac" to mac, "ram_used" to (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024,
        "uptime" to (System.currentTimeMillis() - bootTime) / 1000,
    )

    /** Splits the byte stream into JSON objects by brace depth outside strings. */
    private fun readMessages(onMessage: (String) -> Unit) {
        val reader = InputStreamReader(fromApp, Charsets.UTF_8)
        val text = StringBuilder()
        var depth = 0
        var inString = false
        var escaped = false
        while (true) {
            val c = reader.read()
            if (c == -1) return
            val ch = c.toChar()
            if (depth == 0 && ch != '{') continue
            text.append(ch)
            when {
                escaped -> escaped = false
                inString && ch == '\\' -> escaped = true
                ch == '"' -> inString = !inString
                inString -> Unit
                ch == '{' -> depth++
                ch == '}' -> if (--depth == 0) {
                    onMessage(text.toString())
                    text.clear()
                }
            }
        }
    }

    private fun handle(message: String) {
        received += message
        val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        val cmd = json.string("cmd")
        when {
            json.string("type") == "ping" -> reply(mapOf("type" to "pong"))
            json.has("login") -> logIn(json)
            !authorized -> Unit
            json.has("dhcp") -> {
                if (json["dhcp"].asBoolean) lan["dhcp"] = true
                else lan.keys.forEach { key -> lan[key] = if (key == "dhcp") false else json.string(key) ?: lan[key]!! }
                reply(lan)
            }
            json.has("gsm_apn") -> {
                gsm.keys.forEach { key -> json.string(key)?.let { gsm[key] = it } }
                reply(gsm)
            }
            cmd == "mqtt_load" -> reply(mqtt[if (json["mqtt_alt"].asBoolean) 1 else 0])
            cmd == "mqtt_test" -> reply(mapOf("response_mqtt" to testMqtt(json)))
            cmd == "fw_update_start" -> {
                upload = java.io.ByteArrayOutputStream()
                uploadSha1 = null
                reply(mapOf("fw_updater" to "ready"))
            }
            json.has("fw_update_block") -> {
                upload.write(json.string("fw_update_block")!!.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
                reply(mapOf("fw_update_write_block" to "done"))
            }
            json.has("fw_update_sha1") -> uploadSha1 = json.string("fw_update_sha1")
            cmd == "fw_update_done" -> {
                val image = upload.toByteArray()
                val sha1 = MessageDigest.getInstance("SHA-1").digest(image).joinToString("") { "%02x".format(it) }
                if (sha1 == uploadSha1) firmware = image
            }
            cmd == "reboot" -> {
                rebooted = true
                authorized = false
                close()
            }
        }
    }

    private fun logIn(json: JsonObject) {
        authorized = json.string("login") == login && json.string("password") == password
        reply(mapOf("auth" to if (authorized) "accepted" else "not authorized"))
        if (authorized) {
            reply(info())
            reply(lan)
            reply(gsm)
            reply(mqtt[0])
        }
    }

    /** 0 when the broker is reachable and takes the credentials (the profile is then kept). */
    private fun testMqtt(json: JsonObject): Int {
        val host = json.string("mqtt_ip") ?: return -1
        val port = json.string("mqtt_port")?.toIntOrNull() ?: return -1
        val accepted = brokers["$host:$port"] ?: return 256
        if (accepted != json.string("mqtt_user") to json.string("mqtt_pass")) return 4
        val alt = json["mqtt_alt"]?.asBoolean ?: false
        mqtt[if (alt) 1 else 0] = mqttProfile(alt, host, port, accepted.first, accepted.second)
        return 0
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun reply(message: Map<String, Any>) {
        while (unreadByApp() > 0) Thread.sleep(5)
        toApp.write(gson.toJson(message).toByteArray(Charsets.UTF_8))
        toApp.flush()
    }
}
