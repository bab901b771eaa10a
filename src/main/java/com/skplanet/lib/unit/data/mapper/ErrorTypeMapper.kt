/*
 * Classifies an HTTP status code into an ErrorType for failed unit fetches.
 */
package com.skplanet.lib.unit.data.mapper

import com.skplanet.lib.unit.domain.model.ErrorType
import javax.inject.Inject

internal class ErrorTypeMapper @Inject constructor() {
    fun transform(statusCode: Int): ErrorType {
        // Both ranges are inclusive: 404 gives CLIENT_ERROR and 599 gives SERVER_ERROR, while 200,
        // 302 or 600 fall through to UNKNOWN.
        return when {
            statusCode in MIN_CLIENT_ERROR_CODE..MAX_CLIENT_ERROR_CODE -> ErrorType.CLIENT_ERROR
            statusCode in MIN_SERVER_ERROR_CODE..MAX_SERVER_ERROR_CODE -> ErrorType.SERVER_ERROR
            else -> ErrorType.UNKNOWN
        }
    }

    companion object {
        private const val MIN_CLIENT_ERROR_CODE = 400
        private const val MAX_CLIENT_ERROR_CODE = 499
        private const val MIN_SERVER_ERROR_CODE = 500
        private const val MAX_SERVER_ERROR_CODE = 599
    }
}
