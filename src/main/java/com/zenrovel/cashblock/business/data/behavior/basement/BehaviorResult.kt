package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * The outcome of one data behavior: its payload, or the server status, error code and message.
 */
sealed class BehaviorResult<T> {
    data class Success<T>(val contract: T) : BehaviorResult<T>()
    data class Failure<T>(
        val statusCode: Int,
        val errorCode: String,
        val message: String
    ) : BehaviorResult<T>()

    companion object {
        fun <T> postFailure(failure: BehaviorExecutor.Failure): Failure<T> {
            return Failure(statusCode = failure.statusCode, errorCode = failure.errorCode, message = failure.message)
        }

        fun <T> postSuccess(data: T): Success<T> {
            return Success(contract = data)
        }
    }
}
