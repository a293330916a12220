package com.valsavo.android.iot.api.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Entry point of the library: the back end configuration and the tokens of the signed-in user,
 * kept in [preferences] so they survive restarts. The calls are extensions on this object.
 */
object IOTApi {

    private const val PREFS_NAME = "iot_api"
    private const val KEY_BASE_URL = "base_url"
    private const val KEY_CLIENT_ID = "client_id"
    private const val KEY_CLIENT_SECRET = "client_secret"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_EXPIRES_IN = "expires_in"
    private const val KEY_CREATED_AT = "created_at"

    lateinit var preferences: SharedPreferences
        private set

    var config: IOTApiConfig? = null
        private set

    /** Opens the preferences and restores the configuration saved by [setConfiguration]. */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        config = preferences.getString(KEY_BASE_URL, null)?.let { url ->
            Config(url, preferences.getString(KEY_CLIENT_ID, null), preferences.getString(KEY_CLIENT_SECRET, null))
        }
    }

    fun setConfiguration(configuration: IOTApiConfig) {
        config = configuration
        preferences.edit()
            .putString(KEY_BASE_URL, configuration.baseUrl)
            .putString(KEY_CLIENT_ID, configuration.clientId)
            .putString(KEY_CLIENT_SECRET, configuration.clientSecret)
            .apply()
    }

    /** Root URL of the configured back end; "" before any configuration. */
    val baseUrl: String get() = config?.baseUrl ?: ""

    var accessToken: String
        get() = preferences.getString(KEY_ACCESS_TOKEN, null) ?: ""
        set(value) = preferences.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    var refreshToken: String
        get() = preferences.getString(KEY_REFRESH_TOKEN, null) ?: ""
        set(value) = preferences.edit().putString(KEY_REFRESH_TOKEN, value).apply()

    /** Lifetime of the access token, seconds. */
    var expiresIn: Long
        get() = preferences.getLong(KEY_EXPIRES_IN, 0)
        set(value) = preferences.edit().putLong(KEY_EXPIRES_IN, value).apply()

    /** When the access token was issued, Unix seconds. */
    var createdAt: Long
        get() = preferences.getLong(KEY_CREATED_AT, 0)
        set(value) = preferences.edit().putLong(KEY_CREATED_AT, value).apply()

    fun isAuthorized(): Boolean = accessToken.isNotEmpty()

    fun isAccessTokenValid(): Boolean = System.currentTimeMillis() / 1000 < createdAt + expiresIn

    /** Forgets the tokens; the configuration stays. */
    fun clearAuthorizationData() {
        preferences.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_EXPIRES_IN)
            .remove(KEY_CREATED_AT)
            .apply()
    }

    private class Config(
        override val baseUrl: String,
        override val clientId: String?,
        override val clientSecret: String?,
    ) : IOTApiConfig
}
