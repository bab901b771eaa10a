/*
 * Exception carrying a code, type name and message, built by companion factories either from an
 * error unit or from a network failure's status.
 */
package com.zenrovel.pointhome.core.utils.error

import com.zenrovel.pointhome.core.network.EnvelopeFailure

class PointHomeError(
    val errorCode: Int,
    val errorType: String,
    val errorMessage: String,
    cause: Throwable? = null
) : Exception(errorMessage, cause) {

    companion object {
        /**
         * A non-empty appendix is joined as "message : appendix"; an empty one leaves the unit's
         * message unchanged.
         */
        fun of(errorUnit: PointHomeErrorUnit, appendix: String = ""): PointHomeError {
            return PointHomeError(
                errorCode = errorUnit.code,
                errorType = errorUnit.name,
                errorMessage = "${errorUnit.message}${if (appendix.isEmpty()) "" else " : $appendix"}"
            )
        }

        internal fun of(failure: EnvelopeFailure): PointHomeError {
            // 503 is tested before 400..599 so it maps to maintenance; for example 404 gives
            // SERVER_ERROR, 0 gives NETWORK_ERROR and 302 gives EXCEPTION.
            return when (failure.serverStatus) {
                503 -> of(PointHomeErrorUnit.IN_MAINTENANCE, failure.serverMessage)
                in 400..599 -> of(PointHomeErrorUnit.SERVER_ERROR, failure.serverMessage)
                0 -> of(PointHomeErrorUnit.NETWORK_ERROR, failure.serverMessage)
                else -> of(PointHomeErrorUnit.EXCEPTION, failure.serverMessage)
            }
        }
    }
}
