package com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader

/**
 * Log text for a caught exception: the caller's prefix followed by the exception's class name and
 * message, e.g. "[Tag] start Exception :: java.lang.IllegalStateException: no view".
 */
object ErrorMessageBuilder {

    fun build(throwable: Throwable, prefix: StringBuilder): String {
        return prefix.append(throwable.toString()).toString()
    }
}
