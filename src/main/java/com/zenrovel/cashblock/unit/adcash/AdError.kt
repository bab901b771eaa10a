/*
 * Turns several kinds of failure into one code-and-message value: a predefined AdErrorUnit with an
 * optional suffix, an AdsviserError, or a server status and error pair. The last two map to
 * AdErrorUnit entries through the first builder.
 */
package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

data class AdError(
    val errorCode: Int,
    val errorMessage: String
) {

    companion object {
        fun of(adErrorUnit: AdErrorUnit, appendix: String = ""): AdError {
            return AdError(
                errorCode = adErrorUnit.code,
                errorMessage = "${adErrorUnit.message}$appendix",
            )
        }

        fun of(adsviserError: AdsviserError): AdError {
            // A blocked AdsviserError drops its own code and message and becomes
            // UNKNOWN_SERVER_ERROR.
            if (adsviserError.isBlocked) {
                return of(AdErrorUnit.UNKNOWN_SERVER_ERROR)
            } else {
                return AdError(
                    errorCode = adsviserError.errorCode,
                    errorMessage = adsviserError.errorMessage,
                )
            }
        }

        fun of(status: Int, serverError: String, serverMessage: String): AdError {
            // Checks run in order. A case-insensitive mediation match wins over status 2000. Any
            // other case appends the server message in braces, so "timeout" gives the unit message
            // followed by "{ timeout }".
            return when {
                serverError.equals("err_cannot_find_mediation", true) -> of(AdErrorUnit.INVALID_APID_KEY)
                status == 2000 -> of(AdErrorUnit.DISCONNECTED_SERVER)
                else -> of(AdErrorUnit.EXCEPTION_SERVER, "{ $serverMessage }")
            }
        }
    }

    override fun toString(): String =
        "AdError { errorCode: ${errorCode}, errorMessage: $errorMessage }"
}
