package com.zenrovel.pointhome.repository

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

/**
 * Log text for a caught exception, as ErrorMessageBuilder writes it: class name and message.
 */
internal fun Throwable.formatToTextMessage(): String = ErrorMessageBuilder.build(this, StringBuilder())
