/*
 * Holds the outcome of a data-layer call: either a payload in Success, or the status, error code
 * and message of a failed request in Failure. The companion factories let callers fix the type
 * parameter at the call site.
 */
package com.zenrovel.cashblock.business.data.interact.basement

sealed class InteractDataResult<T> {
    data class Success<T>(val contract: T) : InteractDataResult<T>()
    data class Failure<T>(
        val status: Int,
        val error: String,
        val message: String
    ) : InteractDataResult<T>()

    companion object {
        fun <T> postFailure(status: Int, error: String, message: String): Failure<T> {
            return Failure(status = status, error = error, message = message)
        }

        fun <T> postSuccess(success: T): Success<T> {
            return Success(contract = success)
        }
    }
}
