package com.zenrovel.pointhome.core.network

/**
 * Result of one Envelope request: the parsed response or the failure.
 */
interface IEnvelopeCallback<T> {
    fun onSuccess(success: T)

    fun onFailure(failure: EnvelopeFailure)
}
