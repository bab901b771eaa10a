package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.button.ThrowableTextFormatter

/**
 * Takes a Throwable rather than an Exception, because coroutine handlers receive any Throwable.
 */
internal class CoroutineErrorMessage(
    private val throwable: Throwable,
) : () -> String {
    override fun invoke(): String =
        ThrowableTextFormatter.format(
            throwable,
            StringBuilder("[BasePointHomePresenter] Coroutine error: "),
        )
}
