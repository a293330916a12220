/*
 * Startup callback handed to Koin that attaches the Android application as context, then loads the
 * module list held in Di.modules.
 */
package com.valsavo.asupr

import android.app.Application
import kotlin.Unit
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class DiStartKoinConfig(
    private val application: Application
) : (KoinApplication) -> Unit {
    override fun invoke(startKoinContext: KoinApplication) {
        startKoinContext.androidContext(application)
        startKoinContext.modules(Di.modules)
    }
}
