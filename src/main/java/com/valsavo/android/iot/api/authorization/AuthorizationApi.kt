/*
 * Declares the Retrofit suspend endpoints for sign-in and for requesting sign-in codes. Every
 * token call posts to oauth/token and sends the client credentials and user data as query
 * parameters, not in a body. The grant_type value selects the flow. Each call returns the raw
 * Response, so callers check the status and read the parsed AuthorizationResponse themselves. The
 * code_requests calls post a JSON body and return Response<Void>, so only the status code carries
 * their outcome.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.android.iot.api.authorization.entity.CodeEmailRequest
import com.valsavo.android.iot.api.authorization.entity.CodeRequest
import com.valsavo.android.iot.api.authorization.entity.SignInRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthorizationApi {

	/**
	 * grant_type defaults to "password" here and in the email-code and phone-code variants, so
	 * these three flows differ only in which query fields they send.
	 */
	@POST("oauth/token")
	suspend fun emailTokenRequest(
		@Query("client_id") clientId: String,
		@Query("client_secret") clientSecret: String,
		@Query("email") email: String,
		@Query("password") password: String,
		@Query("grant_type") grantType: String = "password",
	): Response<AuthorizationResponse>

	@POST("oauth/token")
	suspend fun emailByCodeTokenRequest(
		@Query("client_id") clientId: String,
		@Query("client_secret") clientSecret: String,
		@Query("email") email: String,
		@Query("code") code: String,
		@Query("grant_type") grantType: String = "password",
	): Response<AuthorizationResponse>

	@POST("oauth/token")
	suspend fun phoneTokenRequest(
		@Query("client_id") clientId: String,
		@Query("client_secret") clientSecret: String,
		@Query("phone") phone: String,
		@Query("code") code: String,
		@Query("grant_type") grantType: String = "password",
	): Response<AuthorizationResponse>

	/**
	 * Has no default grant type, so the caller must supply it along with the external id_token and
	 * the network name.
	 */
	@POST("oauth/token")
	suspend fun oauthTokenRequest(
		@Query("client_id") clientId: String,
		@Query("client_secret") clientSecret: String,
		@Query("grant_type") grantType: String,
		@Query("id_token") idToken: String,
		@Query("network") network: String,
	): Response<AuthorizationResponse>

	/**
	 * The parameter named password is sent as the refresh_token query value.
	 */
	@POST("oauth/token")
	suspend fun refreshToken(
		@Query("client_id") clientId: String,
		@Query("client_secret") clientSecret: String,
		@Query("refresh_token") password: String,
		@Query("grant_type") grantType: String = "refresh_token",
	): Response<AuthorizationResponse>

	@POST("api/v1/code_requests")
	suspend fun codeRequest(
		@Body body: SignInRequest,
	): Response<Void>

	/**
	 * Overloads on the body type share one path, and Retrofit serializes whichever request object
	 * is passed.
	 */
	@POST("api/v1/code_requests")
	suspend fun codeRequest(
		@Body body: CodeEmailRequest,
	): Response<Void>

	@POST("api/v1/code_requests")
	suspend fun codeRequestFromCall(
		@Body body: CodeRequest,
	): Response<Void>

}
