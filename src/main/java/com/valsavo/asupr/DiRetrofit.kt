/*
 * Koin factory that builds the Retrofit instance behind IotApi, using Gson for bodies and the
 * OkHttpClient from the container.
 */
package com.valsavo.asupr

import com.valsavo.android.iot.api.core.IOTApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit */
internal object DiRetrofit : (Scope, DefinitionParameters) -> Retrofit {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        // Retrofit's builder rejects a base URL whose path lacks a trailing slash, and build fails
        // if none is set.
        return Retrofit.Builder()
                .baseUrl(IOTApi.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(scope.get<OkHttpClient>())
                .build()
    }

}
