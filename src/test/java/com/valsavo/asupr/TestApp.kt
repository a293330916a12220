package com.valsavo.asupr

import android.content.pm.PackageManager
import org.koin.core.context.stopKoin

/**
 * The app under Robolectric (robolectric.properties): each test's App starts its own Koin. Android
 * creates the manifest's content providers before Application.onCreate; Robolectric creates one only
 * when it is first asked for, so each is asked for here first.
 */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))?.close()
        }
        super.onCreate()
    }
}
