package com.valsavo.asupr

import com.valsavo.android.iot.api.core.IOTApiConfig

/**
 * The two back ends the sign-in screen switches between. These are settings: in this repository
 * both point at the back-end stand-in on this machine (stubs/backend), under two spellings of the
 * host so the switch is visible.
 */
enum class ApiConfig(
    override val baseUrl: String,
    override val clientId: String,
    override val clientSecret: String,
) : IOTApiConfig {
    PRODUCTION("http://127.0.0.1:8090/", "asupr-local", "asupr-local-secret"),
    BETA("http://localhost:8090/", "asupr-local", "asupr-local-secret"),
}
