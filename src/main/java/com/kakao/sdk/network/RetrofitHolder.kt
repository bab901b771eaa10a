/*
 * Holds one lazily built Retrofit instance shared across the network code, plus a factory for
 * building others. Its client adds the context header, then the app-key header, then header-level
 * logging; parameter strings come from the custom converter factory and bodies from Gson using the
 * shared serializer.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.AppConfig
import com.kakao.sdk.common.util.JsonSerializer
import com.kakao.sdk.common.util.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitHolder {

    val retrofit: Retrofit by lazy {
        // A system property, when set, replaces the default base URL built from the configured API
        // host.
        createRetrofit(
            System.getProperty("melvotor.server", "https://${AppConfig.hosts.apiHost}"),
            OkHttpClient.Builder()
                .addInterceptor(ContextInterceptor())
                .addInterceptor(AppKeyInterceptor())
                .addInterceptor(loggingInterceptor)
        )
    }

    val loggingInterceptor: HttpLoggingInterceptor by lazy {
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Logger.d(message)
            }
        })
        // HEADERS logs request and response lines with their headers, but not bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        loggingInterceptor
    }

    fun createRetrofit(
        url: String,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory? = null
    ): Retrofit = Retrofit.Builder()
        .apply {
            baseUrl(url)
            addConverterFactory(ConverterFactory())
            addConverterFactory(GsonConverterFactory.create(JsonSerializer.gson))
            callAdapterFactory?.let {
                addCallAdapterFactory(it)
            }
            client(clientBuilder.build())
        }.build()
}
