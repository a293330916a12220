/*
 * Carries credentials for a password grant, where phone and code must be given and the other
 * fields fall back to defaults.
 */
package com.valsavo.android.iot.api.authorization.entity

public data class AuthorizationRequest(
    var clientId: String = "YOUR_CLIENT_ID",
    var clientSecret: String = "YOUR_CLIENT_SECRET",
    var phone: String,
    var code: String,
    var grantType: String = "password"
)
