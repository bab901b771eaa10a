/*
 * IOException for network failures that also carries an ErrorType category; the category starts as
 * UNKNOWN and is set only by the constructors that take a type or a cause.
 */
package com.skplanet.skpad.benefit.core.network

import java.io.IOException
import java.net.SocketTimeoutException

open class ApiException : IOException {
    var errorType: ErrorType = ErrorType.UNKNOWN

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super("", cause) {
        when {
            cause is ApiException -> errorType = cause.errorType
            // SocketTimeoutException is an IOException, so any IOException cause maps to
            // CONNECTION_TIMEOUT; other non-ApiException causes keep UNKNOWN.
            cause is SocketTimeoutException || cause is IOException -> errorType =
                ErrorType.CONNECTION_TIMEOUT
        }
    }

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(message: String, errorType: ErrorType) : this(message) {
        this.errorType = errorType
    }

    /**
     * The enum name becomes the message, e.g. "SERVER_ERROR".
     */
    constructor(errorType: ErrorType) : this(errorType.name) {
        this.errorType = errorType
    }

    enum class ErrorType {
        SERVER_ERROR,
        INVALID_PARAMETERS,
        EMPTY_RESPONSE,
        CONNECTION_TIMEOUT,
        WAITING_FOR_RESPONSE,
        UNKNOWN
    }
}
