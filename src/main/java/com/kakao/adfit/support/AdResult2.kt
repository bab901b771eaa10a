/*
 * Sealed result holding either an untyped success value or an exception, with factory shortcuts.
 */
package com.kakao.adfit.support

sealed class AdResult2 {

    open class Success(val value: Any?) : AdResult2()

    open class Failure(val exception: Exception) : AdResult2()

    companion object {
        fun success(value: Any?): Success = Success(value)
        fun failure(exception: Exception): Failure = Failure(exception)
    }
}
