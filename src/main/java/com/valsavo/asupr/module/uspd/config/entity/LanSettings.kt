/*
 * Holds a device's wired network settings, which map to snake_case JSON keys. It has a Gson
 * deserializer that builds the object only when every field is present.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class LanSettings (
    @SerializedName("dhcp")
    val dhcp: Boolean,
    @SerializedName("static_ip")
    val staticIp: String,
    @SerializedName("gateway")
    val gateway: String,
    @SerializedName("mask")
    val mask: String,
    @SerializedName("dns1")
    val dns1: String,
    @SerializedName("dns2")
    val dns2: String
) {
    /**
     * Reads each field by its JSON key in declaration order and returns null as soon as one is
     * absent or JSON null, so no partly filled object is ever built.
     */
    class Serializer : JsonDeserializer<LanSettings> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LanSettings? {
            json ?: return null
            val obj = json.asJsonObject ?: return null
            // A key set to JSON null counts the same as a missing key. For example, {"dhcp": null,
            // ...} makes the whole result null.
            val dhcp = obj["dhcp"]?.takeIf { it !is JsonNull }?.asBoolean ?: return null
            val staticIp = obj["static_ip"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val gateway = obj["gateway"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val mask = obj["mask"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val dns1 = obj["dns1"]?.takeIf { it !is JsonNull }?.asString ?: return null
            val dns2 = obj["dns2"]?.takeIf { it !is JsonNull }?.asString ?: return null

            return LanSettings(
                dhcp = dhcp,
                staticIp = staticIp,
                gateway = gateway,
                mask = mask,
                dns1 = dns1,
                dns2 = dns2
            )
        }
    }
}
