/*
 * Koin factory that supplies the OkHttpClient used by Retrofit.
 */
package com.valsavo.asupr

import com.valsavo.android.iot.api.authorization.authorizationOkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/** OkHttpClient */
internal object DiOkHttpClient : (Scope, DefinitionParameters) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient {
        // Returns the shared authorizationOkHttpClient as is instead of building a client, so its
        // whole configuration comes from that property.
        return authorizationOkHttpClient
    }

}
