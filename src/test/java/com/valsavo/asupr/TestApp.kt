package com.valsavo.asupr

import org.koin.core.context.stopKoin

/** The app under Robolectric (robolectric.properties): each test's App starts its own Koin. */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
