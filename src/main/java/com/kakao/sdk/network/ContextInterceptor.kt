/*
 * Adds a KA header, taken from the context info's kaHeader value, to every request before passing
 * it on; the info defaults to the one in the shared app configuration.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.AppConfig
import com.kakao.sdk.common.model.ContextInfo
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ContextInterceptor(
    val contextInfo: ContextInfo = AppConfig.contextInfo
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .addHeader(KA, contextInfo.kaHeader)
                .build()
        )
    }

    private companion object {
        const val KA = "KA"
    }
}
