/*
 * Creates one Retrofit service per API interface of the personal package. Each service is built
 * lazily on first access from the authorized OkHttp client, the shared base URL and a Moshi
 * converter. All services share the moshi instance below, which maps Kotlin classes by reflection
 * and reads Date fields as RFC 3339 strings.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.authorization.authorizationOkHttpClient
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.stories.StoriesApi
import com.valsavo.android.iot.api.personal.subscriptions.Subscriptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * Each lazy block runs once, on first use. The default lazy mode is synchronized, so concurrent
 * first accesses still build a single instance. The cast is needed because defaultBuilder takes
 * Class<*> and so cannot return the concrete interface type.
 */
internal val intercoms by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Intercoms::class.java) as Intercoms }
internal val devices by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Devices::class.java) as Devices }
internal val cameras by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Cameras::class.java) as Cameras }
internal val iotcameras by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(IOTCameras::class.java) as IOTCameras }
internal val callSession by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(CallSession::class.java) as CallSession }
internal val customerDevice by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(CustomerDevice::class.java) as CustomerDevice }
internal val callHistory by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(CallHistory::class.java) as CallHistory }
internal val statistic by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Statistic::class.java) as Statistic }
internal val subscriptions by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Subscriptions::class.java) as Subscriptions }
internal val stories by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(StoriesApi::class.java) as StoriesApi }
internal val hum_temp_statistic by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(HumTempStatistic::class.java) as HumTempStatistic }
internal val face by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Face::class.java) as Face }
internal val activeSessions by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(ActiveSessions::class.java) as ActiveSessions }
internal val meter by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Meter::class.java) as Meter }
internal val personal by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Personal::class.java) as Personal }
internal val review by lazy { com.valsavo.android.iot.api.personal.defaultBuilder(Review::class.java) as Review }
/**
 * Unlike the services, this is built eagerly, so it is ready before any lazy block calls
 * defaultBuilder. The nullSafe wrapper passes a JSON null through as a null Date.
 */
internal val moshi: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
    .build()

// Builds a Retrofit service on the authorized client with the shared Moshi converter
private fun defaultBuilder(javaClass: Class<*>) = Retrofit.Builder()
    .client(authorizationOkHttpClient)
    .baseUrl(IOTApi.baseUrl)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()
    .create(javaClass)
