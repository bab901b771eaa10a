/*
 * Turns HTTP status codes or caught throwables into one IOException subtype that carries a coarse
 * error category. Each constructor sets the category, and UNKNOWN_ERROR stays when no rule
 * matches.
 */
package com.skplanet.skpad.benefit.core.ad.reward

import com.skplanet.skpad.benefit.core.network.ApiException
import java.io.IOException
import java.net.SocketTimeoutException

class RewardError : IOException {
    enum class ErrorType {
        UNKNOWN_ERROR, UNKNOWN_NETWORK_ERROR, ALREADY_PARTICIPATED, REQUEST_ERROR,
        UNKNOWN_SERVER_ERROR, NETWORK_TIMEOUT, UNKNOWN_CLIENT_ERROR
    }

    var errorType = ErrorType.UNKNOWN_ERROR

    constructor() : super() {}
    constructor(statusCode: Int) : super() {
        // Both 400 and 422 map to REQUEST_ERROR. Any code not listed, such as 503 or 404, becomes
        // UNKNOWN_NETWORK_ERROR.
        errorType = when (statusCode) {
            400 -> ErrorType.REQUEST_ERROR
            409 -> ErrorType.ALREADY_PARTICIPATED
            422 -> ErrorType.REQUEST_ERROR
            500 -> ErrorType.UNKNOWN_SERVER_ERROR
            else -> ErrorType.UNKNOWN_NETWORK_ERROR
        }
    }

    constructor(throwable: Throwable) : super() {
        // Order matters: RewardError is itself an IOException, so it must be matched before the
        // IOException branch to keep its category. Every other IOException, not only a timeout,
        // becomes NETWORK_TIMEOUT. A throwable that matches no branch, such as an Error, leaves
        // UNKNOWN_ERROR.
        when (throwable) {
            is RewardError -> errorType = throwable.errorType
            is ApiException -> errorType = transformApiException(throwable)
            is SocketTimeoutException, is IOException -> errorType = ErrorType.NETWORK_TIMEOUT
            is RuntimeException -> errorType = ErrorType.UNKNOWN_CLIENT_ERROR
        }
    }

    /**
     * Only SERVER_ERROR and INVALID_PARAMETERS are translated. Any other ApiException category
     * yields UNKNOWN_ERROR.
     */
    private fun transformApiException(e: ApiException): ErrorType {
        var type = ErrorType.UNKNOWN_ERROR
        if (e.errorType == ApiException.ErrorType.SERVER_ERROR) {
            type = ErrorType.UNKNOWN_SERVER_ERROR
        } else if (e.errorType == ApiException.ErrorType.INVALID_PARAMETERS) {
            type = ErrorType.REQUEST_ERROR
        }
        return type
    }
}
