package com.skplanet.skpad.benefit.core.ad

import com.skplanet.skpad.benefit.core.network.ApiException

/**
 * Why ads could not be loaded; the error type follows ApiException's rules.
 */
class AdError : ApiException {
    constructor() : super()

    constructor(cause: Throwable) : super(cause)

    constructor(errorType: ErrorType) : super(errorType)
}
