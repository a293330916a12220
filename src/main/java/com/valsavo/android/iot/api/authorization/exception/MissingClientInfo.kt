package com.valsavo.android.iot.api.authorization.exception

/**
 * Thrown by the token calls when IOTApi has no client id or secret configured.
 */
class MissingClientInfo : IllegalStateException("IOTApi client id and secret are not configured")
