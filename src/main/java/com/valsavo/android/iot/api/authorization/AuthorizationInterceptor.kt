package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.authorization.exception.UnauthorizedAccessException
import com.valsavo.android.iot.api.core.IOTApi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

	/**
	 * Throws UnauthorizedAccessException before any network call when the user is not authorized
	 * or the refresh token is empty.
	 */
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()

		if (!IOTApi.isAuthorized()) {
			throw UnauthorizedAccessException()
		} else if (!IOTApi.isAccessTokenValid()) {
			// Refresh the expired access token before sending the request. One thread refreshes at a
			// time; a thread that waited here finds the token already refreshed and sends the new one.
			synchronized(IOTApi) {
				if (!IOTApi.isAccessTokenValid()) runBlocking {
					val refreshToken = IOTApi.refreshToken
					if (refreshToken.isEmpty()) {
						throw UnauthorizedAccessException()
					}
					// Blocks this OkHttp thread until the refresh ends, so the header below reads the
					// new access token.
					IOTApi.refreshToken(refreshToken)
				}
			}
		}

		// addHeader appends, so an Authorization header already on the request is kept.
		val newRequest = request.newBuilder()
			.addHeader(AUTHORIZATION_HEADER, "Bearer ${IOTApi.accessToken}")
			.build()

		return chain.proceed(newRequest)
	}

	companion object {
		private const val AUTHORIZATION_HEADER = "Authorization"
	}

}
