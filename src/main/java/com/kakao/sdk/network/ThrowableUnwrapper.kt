/*
 * Returns the throwable inside a WrappedIOException, or otherwise the receiver itself.
 */
package com.kakao.sdk.network

internal fun Throwable.unwrap() =
    when (this) {
        is WrappedIOException -> origin
        else -> this
    }
