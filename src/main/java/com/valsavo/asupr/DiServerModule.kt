/*
 * Registers the networking chain as singles: OkHttpClient, then Retrofit built on it, then IotApi
 * created from Retrofit.
 */
package com.valsavo.asupr

import org.koin.core.module.Module

/** Модуль с классами сервера */
internal object DiServerModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Auth
        module.single {
            DiOkHttpClient.invoke(this, it)
        }
        // Retrofit
        module.single {
            // Declaration order does not drive creation. Each single is built lazily on first get
            // and pulls its dependency through the container.
            DiRetrofit.invoke(this, it)
        }
        // IotApi
        module.single {
            DiIotApi.invoke(this, it)
        }
    }

}
