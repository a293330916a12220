/*
 * Holds a device status record and builds it from a JSON object through a Gson deserializer that
 * reads seven snake_case keys. It gives up with null at the first key that is absent or JSON null.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class UspdInfo(
    val uuid: String,
    val serial: String,
    val buildDate: String,
    val buildInfo: String,
    val ramUsed: Int,
    val mac: String,
    val uptime: Long
) {

    // Returns null when any field is missing or JSON null
    class Serializer: JsonDeserializer<UspdInfo> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): UspdInfo? {
            // The keys are checked in turn, and the first missing or null one returns null, so an
            // object that lacks only ram_used still yields no record; a non-object json makes
            // asJsonObject throw instead.
            val uuid = json?.asJsonObject?.get("uuid")?.takeIf { !it.isJsonNull }?.asString ?: return null
            val serial = json?.asJsonObject?.get("serial")?.takeIf { !it.isJsonNull }?.asString ?: return null
            val buildDate = json?.asJsonObject?.get("build_date")?.takeIf { !it.isJsonNull }?.asString ?: return null
            val uptime = json?.asJsonObject?.get("uptime")?.takeIf { !it.isJsonNull }?.asLong ?: return null
            val buildInfo = json?.asJsonObject?.get("build_info")?.takeIf { !it.isJsonNull }?.asString ?: return null
            val mac = json?.asJsonObject?.get("mac")?.takeIf { !it.isJsonNull }?.asString ?: return null
            val ramUsed = json?.asJsonObject?.get("ram_used")?.takeIf { !it.isJsonNull }?.asInt ?: return null
            // The argument order follows the constructor, not the read order above.
            return UspdInfo(uuid, serial, buildDate, buildInfo, ramUsed, mac, uptime)
        }
    }
}
