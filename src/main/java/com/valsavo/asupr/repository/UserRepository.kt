/*
 * Keeps the signed-in user's key, email and client id in a private SharedPreferences file and
 * wipes local state when the user signs out or deletes the account. Each property reads or writes
 * its preference directly, so values persist across restarts. Both clearing paths run on a
 * background coroutine. They capture state first, then clear stored preferences and auth data,
 * restore the API configuration and empty the cache database.
 */
package com.valsavo.asupr.repository

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.removeAccount
import com.valsavo.asupr.ApiConfig
import com.valsavo.asupr.App
import com.valsavo.asupr.Di
import com.valsavo.asupr.data.cache.cache.CacheDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get

object UserRepository {

    private const val PREFS_USER_HOLDER = "user_data_holder"
    private const val KEY_CURRENT_USER = "current_user"
    private const val KEY_EMAIL = "user_email"
    private const val KEY_CLIENT_ID = "client_id"

    private val preferences: SharedPreferences by lazy {
        App.mContext.getSharedPreferences(PREFS_USER_HOLDER, MODE_PRIVATE)
    }

    /**
     * Null when nothing is stored. The init block rewrites it once.
     */
    private var key: String?
        get() = preferences.getString(KEY_CURRENT_USER, null)
        set(value) = preferences.edit().putString(KEY_CURRENT_USER, value).apply()

    /**
     * Returns an empty string when unset.
     */
    var email: String
        get() = preferences.getString(KEY_EMAIL, "") ?: ""
        set(value) = preferences.edit().putString(KEY_EMAIL, value).apply()

    /**
     * Returns -1 when no client id has been stored.
     */
    var clientId: Int
        get() = preferences.getInt(KEY_CLIENT_ID, -1)
        set(value) = preferences.edit().putInt(KEY_CLIENT_ID, value).apply()

    init {
        // Убираем префикс "user_" у сохранённого ключа
        if (key?.startsWith("user_") == true) {
            // Drops the five characters of "user_", so a stored "user_42" becomes "42".
            key = key!!.substring(5)
        }
    }

    fun logOut() {
        // Read before the preferences are cleared so it can be written back, letting the email
        // survive a logout.
        val email = this.email
        // Captured at call time so the matching API configuration can be reapplied after auth data
        // is cleared.
        val baseUrl = IOTApi.baseUrl
        // Resolved only when the coroutine reaches clearAllTables, on the IO dispatcher.
        val db by lazy { Di.get<CacheDb>() }
        GlobalScope.launch(Dispatchers.IO) {
            preferences.edit().clear().apply()
            this@UserRepository.email = email
            IOTApi.clearAuthorizationData()
            if (baseUrl == ApiConfig.PRODUCTION.baseUrl) IOTApi.setConfiguration(ApiConfig.PRODUCTION)
            if (baseUrl == ApiConfig.BETA.baseUrl) IOTApi.setConfiguration(ApiConfig.BETA)
            db.clearAllTables()
        }
    }

    /**
     * Unlike logOut, it also wipes the saved email, and it returns the Job so callers can wait for
     * the cleanup.
     */
    fun removeAccount(): Job {
        val baseUrl = IOTApi.baseUrl
        val db by lazy { Di.get<CacheDb>() }
        return GlobalScope.launch(Dispatchers.IO) {
            // A failed remote call is swallowed, so local data is cleared even when the server
            // request fails.
            runCatching {
                IOTApi.removeAccount()
            }
            if (baseUrl == ApiConfig.PRODUCTION.baseUrl) IOTApi.setConfiguration(ApiConfig.PRODUCTION)
            if (baseUrl == ApiConfig.BETA.baseUrl) IOTApi.setConfiguration(ApiConfig.BETA)
            preferences.edit().clear().apply()
            db.clearAllTables()
        }
    }
}
