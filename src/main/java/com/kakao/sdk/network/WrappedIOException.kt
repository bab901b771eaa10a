/*
 * An IOException that carries another throwable, which unwrap later returns as origin.
 */
package com.kakao.sdk.network

import java.io.IOException

internal class WrappedIOException(val origin: Throwable) : IOException()
