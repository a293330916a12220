/*
 * Wraps the authorization endpoints of AuthorizationApiHolder.api as suspend extension functions
 * on IOTApi. Code requests send a phone number or email, with a delivery method and length where
 * given, and return the raw response without changing any state. Each token request reads clientId
 * and clientSecret from IOTApi.config and throws MissingClientInfo before any network call if
 * either is null. It then sends the credentials and passes the response to writeAuthorizationData.
 * For a successful response with a body, that step copies the tokens, expiry and creation time
 * onto the IOTApi instance, so later calls see the newest tokens.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.android.iot.api.authorization.entity.CodeEmailRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequestBody
import com.valsavo.android.iot.api.authorization.entity.CodeRequestEmailBody
import com.valsavo.android.iot.api.authorization.entity.SignInRequest
import com.valsavo.android.iot.api.authorization.exception.MissingClientInfo
import com.valsavo.android.iot.api.core.IOTApi
import retrofit2.Response

/**
 * Authorization section
 */

/**
 * Message with code to [phone]
 */
suspend fun IOTApi.codeRequest(phone: String) =
    AuthorizationApiHolder.api.codeRequest(
        body = SignInRequest(
            phone = phone
        )
    )

/**
 * @param phone
 * @param method - delivery method of the code
 * @param length -  The length of the code
 */
suspend fun IOTApi.codeRequest(
    phone: String,
    method: String,
    length: Int,
) =
    AuthorizationApiHolder.api.codeRequestFromCall(
        body = CodeRequest(
            CodeRequestBody(
                phone = phone,
                method = method,
                length = length,
            )
        )
    )

/**
 * Message with code to [email]
 */
suspend fun IOTApi.codeEmailRequest(email: String) =
    AuthorizationApiHolder.api.codeRequest(
        body = CodeEmailRequest(
            CodeRequestEmailBody(
                email = email,
                method = "email",
                length = 6
            )
        )
    )

/**
 * Token request
 */
suspend fun IOTApi.phoneTokenRequest(
    phone: String,
    code: String,
): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret

    // This check runs before the endpoint is called, so a missing config never reaches the server.
    // The smart cast after it lets both values be passed as non-null.
    if (clientId == null || clientSecret == null) {
        throw MissingClientInfo()
    }

    val response = AuthorizationApiHolder.api.phoneTokenRequest(
        clientId = clientId,
        clientSecret = clientSecret,
        phone = phone,
        code = code,
    )

    // A failed or empty response leaves the stored tokens untouched and is still returned, so
    // callers must check isSuccessful themselves.
    writeAuthorizationData(response = response)

    return response
}

/**
 * Sign in with email
 */
suspend fun IOTApi.emailTokenRequest(
    email: String,
    password: String,
): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret

    // This is the same guard as in the phone sign-in. Here the email and password are sent along
    // with the client credentials.
    if (clientId == null || clientSecret == null) {
        throw MissingClientInfo()
    }

    val response = AuthorizationApiHolder.api.emailTokenRequest(
        clientId = clientId,
        clientSecret = clientSecret,
        email = email,
        password = password,
    )

    writeAuthorizationData(response = response)

    return response
}

/**
 * Sign in with email
 */
suspend fun IOTApi.emailByCodeTokenRequest(
    email: String,
    code: String,
): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret

    if (clientId == null || clientSecret == null) {
        throw MissingClientInfo()
    }

    val response = AuthorizationApiHolder.api.emailByCodeTokenRequest(
        clientId = clientId,
        clientSecret = clientSecret,
        email = email,
        code = code,
    )

    writeAuthorizationData(response = response)

    return response
}

/**
 * OAuth token request
 */
suspend fun IOTApi.oauthTokenRequest(
    token: String,
    network: String = "google",
): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret

    if (clientId == null || clientSecret == null) {
        throw MissingClientInfo()
    }

    // OAuth sign-in is sent with grant type "password". The provider name travels in network
    // and defaults to "google".
    val response = AuthorizationApiHolder.api.oauthTokenRequest(
        clientId = clientId,
        clientSecret = clientSecret,
        grantType = "password",
        idToken = token,
        network = network,
    )

    // Tokens from the provider sign-in replace whatever was stored, as in the other sign-ins.
    writeAuthorizationData(
        response = response,
    )

    return response
}

/**
 * @return response with [AuthorizationResponse] inner token for API requests
 */
suspend fun IOTApi.refreshToken(
    refreshToken: String,
): Response<AuthorizationResponse> {
    val clientId = IOTApi.config?.clientId
    val clientSecret = IOTApi.config?.clientSecret

    if (clientId == null || clientSecret == null) {
        throw MissingClientInfo()
    }

    // The refresh token travels in the password argument of the underlying call.
    val response = AuthorizationApiHolder.api.refreshToken(
        clientId = clientId,
        clientSecret = clientSecret,
        password = refreshToken,
    )

    // On success the new tokens overwrite the stored ones, so the refresh token passed in may no
    // longer be the stored one afterwards.
    writeAuthorizationData(response = response)

    return response
}

/**
 * Kotlin picks this private overload for Response arguments and the public one below for
 * AuthorizationResponse. The token functions unwrap the response here, while outside code can
 * store a body directly.
 */
private fun IOTApi.writeAuthorizationData(
    response: Response<AuthorizationResponse>,
) {
    val responseBody = response.body()
    // Both checks are needed. A successful response can still carry no body, and Retrofit returns
    // a null body for error responses.
    if (response.isSuccessful && responseBody != null) {
        writeAuthorizationData(response = responseBody)
    }
}

/**
 * Stores the tokens from [response] in the API instance
 */
fun IOTApi.writeAuthorizationData(
    response: AuthorizationResponse,
) {
    // All four fields are overwritten together from one response, which keeps them consistent with
    // each other.
    accessToken = response.access_token
    refreshToken = response.refresh_token
    expiresIn = response.expires_in
    createdAt = response.created_at
}
