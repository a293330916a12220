package com.valsavo.asupr

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.asupr.repository.WorkRepository
import org.koin.core.context.startKoin
import timber.log.Timber

open class App : Application(), Configuration.Provider {

    /** WorkManager starts on first use with the default configuration. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        mContext = this
        Timber.plant(Timber.DebugTree())
        IOTApi.init(this)
        startKoin { DiStartKoinConfig(this@App).invoke(this) }
        // Buildings whose caching was cut off (still "progress") are cached again
        WorkRepository.checkProgressWorkers()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }
}
