/*
 * Holds a GSM APN with its login and password. The deserializer accepts a JSON object only when
 * all three gsm_ keys are present with non-null values.
 */
package com.valsavo.asupr.module.uspd.config.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class GsmSettings(
    @SerializedName("gsm_apn") val apn: String,
    @SerializedName("gsm_login") val login: String,
    @SerializedName("gsm_password") val password: String
) {
    class Serializer : JsonDeserializer<GsmSettings?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GsmSettings? {
            // A missing or JSON-null key returns null rather than throwing, e.g.
            // {"gsm_apn":"a","gsm_login":null}. An element that is not an object makes
            // asJsonObject throw.
            val apn = json?.asJsonObject?.get("gsm_apn")?.let { if (it is JsonNull) null else it }?.asString ?: return null
            val login = json?.asJsonObject?.get("gsm_login")?.let { if (it is JsonNull) null else it }?.asString ?: return null
            val password = json?.asJsonObject?.get("gsm_password")?.let { if (it is JsonNull) null else it }?.asString ?: return null
            return GsmSettings(
                apn = apn,
                login = login,
                password = password
            )
        }
    }
}
