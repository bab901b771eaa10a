/*
 * Result states for view-model consumers: Complete with a non-null value, Error with status, error
 * and message, and one shared InProgress object. postError copies a data-layer failure field for
 * field.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context

sealed class InteractDataViewModelResult<T> {
    data class Complete<T : Any>(val result: T) : InteractDataViewModelResult<T>()
    data class Error<T>(
        val status: Int,
        val error: String,
        val message: String
    ) : InteractDataViewModelResult<T>()

    /**
     * InProgress is typed with Nothing, so a single instance serves every result type.
     */
    object InProgress : InteractDataViewModelResult<Nothing>()

    companion object {
        /**
         * The bound T : Any means Complete can never hold null.
         */
        fun <T : Any> postComplete(result: T): Complete<T> {
            return Complete(result = result)
        }

        fun <T, R> postError(error: InteractDataResult.Failure<out R>): Error<T> {
            return Error(status = error.status, error = error.error, message = error.message)
        }

        /**
         * Builds a fixed Error with status 0 and constant error and message texts, for when the
         * session is not initialized.
         */
        fun <T, R> postSessionError(context: Context, error: InteractDataResult.Failure<out R>): Error<T> {
            return Error(
                status = 0,
                error = "session is not initialized",
                message = "\ub124\ud2b8\uc6cc\ud06c\uac00 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc9c0 \uc54a\uac70\ub098 \uc77c\uc2dc\uc801\uc778 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694."
            )
        }

        fun postInProgress(): InProgress {
            return InProgress
        }
    }
}
