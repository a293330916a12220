package com.valsavo.asupr

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.valsavo.android.iot.api.core.IOTApi
import org.koin.core.context.startKoin
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
        Timber.plant(Timber.DebugTree())
        IOTApi.init(this)
        startKoin { DiStartKoinConfig(this@App).invoke(this) }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }
}
