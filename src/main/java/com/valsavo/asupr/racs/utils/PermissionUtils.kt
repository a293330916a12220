/*
 * Wraps runtime permission requests for an activity in granted and denied callbacks, and opens the
 * app's system settings page. requestPermissionsWithCallback stores a one-shot callback in a
 * file-level slot. interceptRequestPermissionsResult must be called from the activity's
 * onRequestPermissionsResult for that callback to run.
 */
package com.valsavo.asupr.racs.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun AppCompatActivity.requestPermissionsWithCallback(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit) {
    // Отфильтровать только разрешения, которые еще не предоставлены
    val permissionsToRequest = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }

    if (permissionsToRequest.isEmpty()) {
        // Все разрешения уже предоставлены
        onGranted()
        // Returning here sends no request and leaves any earlier stored callback untouched.
        return
    } else {
        // Запросить недостающие разрешения
        ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 123)
    }

    // Установить callback для обработки результата
    onRequestPermissionsResultCallback = { requestCode, _, grantResults ->
        if (requestCode == 123) {
            // An empty result array, as from an interrupted request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }) {
                onGranted()
            } else {
                onDenied()
            }
            // Clearing the slot makes the callback run only once; results with other request codes
            // leave it in place.
            onRequestPermissionsResultCallback = null
        }
    }
}

fun AppCompatActivity.interceptRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    onRequestPermissionsResultCallback?.invoke(requestCode, permissions as Array<String>, grantResults)
}

/**
 * One slot is shared by all activities, so a new request replaces a pending callback.
 */
private var onRequestPermissionsResultCallback: ((Int, Array<String>, IntArray) -> Unit)? = null

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}
