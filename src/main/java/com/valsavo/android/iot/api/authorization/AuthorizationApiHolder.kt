/*
 * Lazily builds one shared AuthorizationApi on IOTApi.baseUrl with Moshi JSON conversion. Its
 * client is defaultOkHttpClient, and AuthorizationInterceptor is not added here.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.core.defaultOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object AuthorizationApiHolder {

	internal val client: OkHttpClient by lazy { defaultOkHttpClient }

	internal val api: AuthorizationApi by lazy {
		// KotlinJsonAdapterFactory lets Moshi map Kotlin classes such as AuthorizationResponse
		// through reflection.
		Retrofit.Builder()
			.baseUrl(IOTApi.baseUrl)
			.client(client)
			.addConverterFactory(
				MoshiConverterFactory.create(
					Moshi.Builder()
						.add(KotlinJsonAdapterFactory())
						.build()
				)
			)
			.build()
			.create(AuthorizationApi::class.java)
	}

}
