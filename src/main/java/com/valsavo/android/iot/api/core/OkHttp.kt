package com.valsavo.android.iot.api.core

import okhttp3.OkHttpClient

/**
 * The base client of the library, without authorization.
 */
val defaultOkHttpClient: OkHttpClient = OkHttpClient.Builder().build()
