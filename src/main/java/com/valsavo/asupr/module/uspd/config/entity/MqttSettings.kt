/*
 * Describes an MQTT broker connection for the device and parses it from JSON with a Gson
 * deserializer that rejects incomplete objects. Equality and hashing look only at the alt flag.
 * Two instances with different addresses but the same flag are therefore equal, so a set keeps at
 * most one ordinary and one alternative broker entry.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class MqttSettings(
    @SerializedName("mqtt_status")
    val status: Boolean,

    @SerializedName("mqtt_ip")
    val ip: String,

    @SerializedName("mqtt_user")
    val user: String,

    @SerializedName("mqtt_pass")
    val password: String,

    @SerializedName("mqtt_conntype")
    val connectionType: Int,

    @SerializedName("mqtt_port")
    val port: Int,

    @SerializedName("mqtt_alt")
    val alt: Boolean
) {
    // Settings are told apart only by whether they describe the alternative broker.
    override fun equals(other: Any?): Boolean = other is MqttSettings && alt == other.alt
    /**
     * Kept consistent with equals. Copy and toString still use every field.
     */
    override fun hashCode(): Int = alt.hashCode()

    class Serializer : JsonDeserializer<MqttSettings> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MqttSettings? {
            json ?: return null
            val obj = json.asJsonObject ?: return null

            // All seven keys must be present and non-null. The first failure returns null, so
            // callers get either a full object or nothing.
            val status = obj["mqtt_status"]?.takeIf { it !is JsonNull }?.asBoolean ?: return null
            val ip = obj["mqtt_ip"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val user = obj["mqtt_user"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val password = obj["mqtt_pass"]?.takeIf { it !is JsonNull }?.asString ?: return null
            // Connection type and port are read as integers, and their values are not
            // range-checked here.
            val connectionType = obj["mqtt_conntype"]?.takeIf { it !is JsonNull }?.asInt ?: return null
            val port = obj["mqtt_port"]?.takeIf { it !is JsonNull }?.asInt ?: return null
            val alt = obj["mqtt_alt"]?.takeIf { it !is JsonNull }?.asBoolean ?: return null

            return MqttSettings(
                status = status,
                ip = ip,
                user = user,
                password = password,
                connectionType = connectionType,
                port = port,
                alt = alt
            )
        }
    }
}
