package com.valsavo.asupr.utils.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Texts shown when a permission is refused: [rationaleMessage] before asking again,
 * [permanentlyDeniedMessage] (with a button to the app settings) when the system no longer asks.
 */
data class QuickPermissionsOptions(
    val rationaleMessage: String = "",
    val permanentlyDeniedMessage: String = "",
)

private val requestCounter = AtomicInteger()

/**
 * Runs [callback] at once when all [permissions] are granted; otherwise asks for them (after the
 * rationale when the system says to show one) and runs it when the user grants them all.
 */
fun runWithPermissions(
    activity: ComponentActivity,
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit,
) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback()
        return
    }
    val request = {
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "quick_permissions_${requestCounter.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            when {
                denied.isEmpty() -> callback()
                // No rationale after a refusal means the system won't ask again.
                denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } &&
                        options.permanentlyDeniedMessage.isNotEmpty() ->
                    AlertDialog.Builder(activity)
                        .setMessage(options.permanentlyDeniedMessage)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            activity.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package", activity.packageName, null))
                            )
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        }
        launcher.launch(missing.toTypedArray())
    }
    if (options.rationaleMessage.isNotEmpty() &&
        missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    ) {
        AlertDialog.Builder(activity)
            .setMessage(options.rationaleMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> request() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    } else {
        request()
    }
}
