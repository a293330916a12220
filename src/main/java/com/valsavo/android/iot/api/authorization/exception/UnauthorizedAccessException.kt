package com.valsavo.android.iot.api.authorization.exception

import java.io.IOException

/**
 * Thrown by the authorization interceptor when there is no usable token. An IOException, so OkHttp
 * hands it to the caller of the request.
 */
class UnauthorizedAccessException : IOException("Not authorized")
