package com.valsavo.android.iot.api.core

/**
 * Back end that [IOTApi] talks to: its root URL (ending in "/") and the OAuth client credentials.
 */
interface IOTApiConfig {
    val baseUrl: String
    val clientId: String?
    val clientSecret: String?
}
