/*
 * Provides app-wide helpers whose only shared state is applicationScope and the global
 * App.mContext, which getDeviceUID, getHumanError, getErrorFromServer and getString callers read,
 * so it must be set first. The error helpers turn exceptions or JSON bodies into user-facing text,
 * and showDebugToast relies on runOnUi to reach the main thread.
 */
package com.valsavo.asupr.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.valsavo.asupr.App
import com.valsavo.asupr.BuildConfig
import com.valsavo.asupr.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SupervisorJob keeps one failing child from cancelling the others, and the work runs on IO
 * threads.
 */
val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

@SuppressLint("HardwareIds")
fun getDeviceUID(): String =
    Settings.Secure.getString(App.mContext.contentResolver, Settings.Secure.ANDROID_ID)

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun View.show() {
    // Skips the assignment when the view is already visible, so repeated calls change nothing.
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}

fun View.gone() {
    if (visibility == View.GONE) return
    visibility = View.GONE
}

fun runOnUi(delay: Long = 0, block: () -> Unit) {
    // Each call creates a new main-looper Handler, and the delay is in milliseconds, so 0 still
    // posts to a later turn of the main loop.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        block()
    }, delay)
}

fun String.isValidJson(): Boolean = runCatching { JsonParser().parse(this) }.isSuccess
@Throws(IOException::class)
fun Throwable.getHumanError(): String {
    val context = App.mContext
    return when (this) {
        is HttpException -> {
            // A missing response or body becomes an empty string, so an unmatched case can return
            // empty text.
            val errorBody = response()?.errorBody()?.string() ?: ""
            when {
                errorBody.contains("wrong_user_credentials") -> context.getString(R.string.login_error)
                errorBody.contains("уже существует") -> context.getString(R.string.stoyak_exist)
                else -> errorBody
            }

        }

        is UnknownHostException -> "Проверьте ваше интернет соединение"
        else -> this.message ?: context.getString(R.string.unknown_error)
    }
}

/**
 * No time zone is set, so the device default zone applies and the pattern emits no offset. A new
 * instance per call avoids sharing SimpleDateFormat, which is not thread-safe.
 */
fun isoDateFormatter() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)

fun currentIsoDate() = isoDateFormatter().format(Date(System.currentTimeMillis()))

fun ByteArray.toHexString(): String =
    joinToString("") { eachByte -> eachByte.toHexByte() }

/**
 * Negative bytes format as unsigned, so -1 gives "ff", and the digits are lower-case.
 */
fun Byte.toHexByte(): String = String.format("%02x", this)

// Expects upper-case hex digits only
fun String.hexStringToByteArray(): ByteArray {
    val hexChars = "0123456789ABCDEF"
    val result = ByteArray(length / 2)

    // The length must be even, since this[i + 1] is read. For "1F", 1 shl 4 or 15 = 31, which is
    // stored at index 0 shr 1 = 0.
    for (i in 0 until length step 2) {
        val firstIndex = hexChars.indexOf(this[i])
        val secondIndex = hexChars.indexOf(this[i + 1])

        val octet = firstIndex.shl(4).or(secondIndex)
        result.set(i.shr(1), octet.toByte())
    }

    return result
}

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// Maps a battery voltage in volts from 2.2..3.0 V onto 0..100 %
fun calculateBatteryPercent(voltage: Float): Int {
    // For example 2.65 V gives (0.45 * 100 / 0.8) = 56.25, truncated to 56.
    if (voltage >= 3) return 100
    if (voltage <= 2.2) return 0
    return ((voltage - 2.2) * 100 / 0.8).toInt()
}

fun getErrorFromServer(errorBody: String?): String {
    return if (errorBody == null) App.mContext.getString(R.string.error) else {
        try {
            // Tries the first entry of an "errors" array, then a top-level "error" string, logging
            // each failed parse, so {"errors":["x"]} yields "x".
            return JSONObject(errorBody).getJSONArray("errors").getString(0)
        } catch (ex: Exception) {
            Timber.e(ex)
            try {
                return JSONObject(errorBody).getString("error")
            } catch (ex: Exception) {
                Timber.e(ex)
                App.mContext.getString(R.string.error)
            }
        }
    }
}

/**
 * Toast for debug builds only; callable from any thread.
 */
fun Context.showDebugToast(text: String) {
    if (BuildConfig.DEBUG) runOnUi { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}
