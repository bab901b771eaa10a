/*
 * Interceptor helpers that run the rest of the chain, read the response body once into a string
 * and rebuild the response around a fresh copy, so the body can still be read afterwards. One
 * hands the rebuilt response and raw text to a caller's handler; the other turns a failed reply
 * whose body parses to a known error cause into an ApiError for its handler.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.util.JsonSerializer
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

@Throws(IOException::class)
internal fun Interceptor.Chain.proceedWithBodyHandler(
    request: Request,
    bodyHandler: (response: Response, rawBody: String?) -> Response
): Response {
    val rawResponse = proceed(request)
    val body = rawResponse.body?.string()
    // The body can be read only once, so the response gets a fresh copy of it.
    val response = rawResponse.newBuilder().body(body?.let {
        it.toResponseBody(rawResponse.body?.contentType())
    }).build()
    return bodyHandler(response, body)
}

@Throws(IOException::class)
internal fun Interceptor.Chain.proceedWithErrorHandler(
    request: Request,
    errorHandler: (response: Response, apiError: ApiError) -> Response
): Response {
    val rawResponse = proceed(request)
    val body = rawResponse.body?.string()
    // The body can be read only once, so the response gets a fresh copy of it.
    val response = rawResponse.newBuilder().body(body?.let {
        it.toResponseBody(rawResponse.body?.contentType())
    }).build()
    // A failed response reaches errorHandler only when its body is present and its code parses to
    // an ApiErrorCause; in any other case the rebuilt response is returned unchanged.
    if (!response.isSuccessful) {
        val apiErrorResponse = body?.let { JsonSerializer.fromJson(it, ApiErrorResponse::class.java) }
        val apiErrorCause = apiErrorResponse?.let {
            JsonSerializer.fromJson(apiErrorResponse.code.toString(), ApiErrorCause::class.java)
        }
        apiErrorCause?.let {
            return errorHandler(
                response,
                ApiError(response.code, apiErrorCause, apiErrorResponse)
            )
        }
    }

    return response
}
