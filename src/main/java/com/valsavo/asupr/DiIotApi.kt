/*
 * Koin factory that turns the container's Retrofit instance into an IotApi implementation.
 */
package com.valsavo.asupr

import com.valsavo.asupr.api.IotApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** IotApi */
internal object DiIotApi : (Scope, DefinitionParameters) -> IotApi {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IotApi {
        val retrofit = scope.get<Retrofit>()
        // create builds a proxy from the interface's annotations, so the base URL, converter and
        // client all come from DiRetrofit.
        return retrofit.create(IotApi::class.java)
    }

}
