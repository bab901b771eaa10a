/*
 * Acts as a coroutine context element that catches uncaught coroutine exceptions and logs them
 * through LogTracer.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.utils.LogTracer

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Passing CoroutineExceptionHandler.Key as the key lets coroutines find this element as their
 * exception handler.
 */
class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // The handler only logs, and it neither rethrows the exception nor cancels anything
        // itself.
        LogTracer.e { CoroutineErrorMessage(exception)() }
    }
}
