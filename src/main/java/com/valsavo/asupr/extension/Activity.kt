/*
 * Extension functions let an Activity check runtime permissions through ContextCompat and request
 * them through ActivityCompat.
 */
package com.valsavo.asupr.extension

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.hasPermission(permission: String): Boolean {
    return ContextCompat
        .checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Activity.hasPermissions(permissions: List<String>): Boolean {
    // An empty list gives true, because all() holds when there are no elements.
    return permissions.all { hasPermission(it) }
}

/**
 * Both request helpers default to request code 11, so the result callback sees 11 unless the
 * caller passes another code.
 */
fun Activity.requestPermission(permission: String, requestCode: Int = 11) {
    ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
}

fun Activity.requestPermissions(permissions: List<String>, requestCode: Int = 11) {
    ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
}
