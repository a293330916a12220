/*
 * Each read builds a new client, copying defaultOkHttpClient and adding AuthorizationInterceptor
 * to attach the bearer token.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.core.defaultOkHttpClient
import okhttp3.OkHttpClient

internal val authorizationOkHttpClient: OkHttpClient get() = defaultOkHttpClient
	.newBuilder()
	.addInterceptor(AuthorizationInterceptor())
	.build()
