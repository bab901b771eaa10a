/*
 * Adds an Authorization header holding the app key, prefixed with KakaoAK, to every request before
 * passing it down the chain.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.AppConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * The key defaults to the one held in the shared context info.
 */
internal class AppKeyInterceptor(private val appKey: String = AppConfig.contextInfo.appKey) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .addHeader(AUTHORIZATION, "KakaoAK $appKey")
                .build()
        )
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
