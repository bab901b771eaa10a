/*
 * Builds Retrofit instances whose OkHttp clients share one dispatcher, and gives them interceptors
 * that add SDK request headers and turn HTTP 400 and 500 responses into ApiException. The error
 * interceptor rewrites each request: it reads the isAuthTokenRequired marker header to choose one
 * of two header maps from the SDK core, adds those headers, removes the marker, and then proceeds.
 * Every client built here uses cookieJar, so cancelAllRequests cancels queued and running calls
 * from all of them.
 */
package com.skplanet.skpad.benefit.core.network

import android.content.Context
import com.skplanet.lib.C3Log
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
    const val TAG = "RetrofitFactory"

    const val CONTENT_TYPE = "Content-Type"
    const val TYPE_JSON = "application/json"
    const val AUTH_TOKEN_REQUIRED = "isAuthTokenRequired"
    const val NEGATIVE = "false"

    /**
     * Single OkHttp Dispatcher handed to every client in buildRetrofit, so cancelling it reaches
     * every such client.
     */
    @JvmField
    val cookieJar = Dispatcher()

    fun cancelAllRequests() {
        SKPAdLog.d(TAG, "cancelAllRequests")
        cookieJar.cancelAll()
    }

    private fun buildRequest(request: Request): Request {
        val newRequestBuilder = request.newBuilder()
        applyHeaders(request, newRequestBuilder)
        copyMethodAndBody(request, newRequestBuilder)
        return newRequestBuilder.build()
    }

    // Adds the common headers and strips the internal marker header before sending
    private fun applyHeaders(
        request: Request,
        newRequestBuilder: Request.Builder
    ) {
        // The marker is read from the original request, not the builder, so removing it below does
        // not change this choice.
        val requestHeaders = getRequestHeaders(isAuthRequired(request))
        addHeaders(requestHeaders, newRequestBuilder)
        newRequestBuilder.removeHeader(AUTH_TOKEN_REQUIRED)
    }

    // The auth token is sent unless the request explicitly marks it as not required
    private fun isAuthRequired(request: Request): Boolean {
        // A missing header gives null, which is not "false", so the default is true; any value
        // other than exactly "false" also counts as required.
        return request.header(AUTH_TOKEN_REQUIRED) != NEGATIVE
    }

    private fun addHeaders(
        headerMap: Map<String, String?>,
        builder: Request.Builder
    ) {
        // Null values are skipped, so those headers are not sent; addHeader appends, so a key
        // already on the request ends up with two values.
        for (key in headerMap.keys) {
            val value = headerMap[key]
            if (value != null) {
                builder.addHeader(key, value)
            }
        }
    }

    private fun copyMethodAndBody(request: Request, newRequestBuilder: Request.Builder) {
        newRequestBuilder.method(request.method, request.body)
    }

    private fun buildRetrofit(
        context: Context,
        baseUrl: String,
        customerInterceptorList: List<Interceptor>
    ): Retrofit {
        val builder = OkHttpClient.Builder()

        // Application interceptors run in list order; with the default list the error
        // interceptor's rewritten request then passes through the header interceptor.
        customerInterceptorList.forEach(builder::addInterceptor)

        // 5 * 1024 * 1024 = 5,242,880 bytes of HTTP cache in cacheDir/benefit.
        val cache = Cache(context.cacheDir.resolve("benefit"), 5 * 1024 * 1024.toLong())
        // Keeps at most 5 idle connections, each evicted after 60 seconds idle.
        val connectionPool = ConnectionPool(5, 60L, TimeUnit.SECONDS)

        val client = builder
            .cache(cache)
            .dispatcher(cookieJar)
            .connectionPool(connectionPool)
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun create(context: Context, baseUrl: String): Retrofit {
        return create(
            context,
            baseUrl,
            if (C3Log.isLogOut())
                listOf(
                    createErrorInterceptor(),
                    createHeaderInterceptor()
                )
            else
                listOf(
                    createErrorInterceptor(),
                    createHeaderInterceptor()
                )
        )
    }

    fun create(context: Context, baseUrl: String, interceptorList: List<Interceptor>): Retrofit {
        return buildRetrofit(context, baseUrl, interceptorList)
    }

    fun createErrorInterceptor(): Interceptor {
        return Interceptor { chain ->
            interceptValidated(chain)
        }
    }

    fun interceptValidated(chain: Interceptor.Chain): Response {
        return interceptAndValidate(chain)
    }

    /**
     * Only 400 and 500 become exceptions; other codes such as 401, 404 or 503 pass on to Retrofit.
     * The response is closed before throwing so its connection goes back to the pool.
     */
    fun interceptAndValidate(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val original = chain.proceed(buildRequest(request))
        val code = original.code
        if (code == 400) {
            original.close()
            throw ApiException(ApiException.ErrorType.INVALID_PARAMETERS)
        } else if (code == 500) {
            original.close()
            throw ApiException(ApiException.ErrorType.SERVER_ERROR)
        }
        return original
    }

    fun createHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            interceptRequest(chain)
        }
    }

    fun interceptRequest(chain: Interceptor.Chain): Response {
        return proceedRequest(chain)
    }

    /**
     * Passes the request on unchanged; headers are added by the error interceptor.
     */
    fun proceedRequest(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * true picks the map that includes the auth token, false the plain map; both are read from the
     * SDK core singleton on every request.
     */
    fun getRequestHeaders(authTokenRequired: Boolean): Map<String, String?> {
        return if (authTokenRequired) {
            SKPAdBenefitBase.getInstance().core.requestHeaderWithAuthToken
        } else {
            SKPAdBenefitBase.getInstance().core.requestHeader
        }
    }
}
