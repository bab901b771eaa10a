package com.kakao.sdk.network

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.util.JsonSerializer
import com.kakao.sdk.common.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Adapts Retrofit callbacks so both outcomes reach handleResult with exactly one of result and
 * error non-null.
 */
internal abstract class ApiCallback<T> : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        val e = t.unwrap()
        Logger.e(e)
        handleResult(null, e)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        response.body()?.also { result ->
            Logger.d(result)
            handleResult(result, null)
        } ?: run {
            // Any response without a body, including every non-2xx one, is turned into an ApiError
            // (or left as the HttpException when its error body does not parse) and reported
            // through onFailure.
            onFailure(call, toApiError(HttpException(response)))
        }
    }

    abstract fun handleResult(result: T?, error: Throwable?)

    companion object {
        // Parses the error body of an HttpException into an ApiError; other throwables pass through.
        fun toApiError(t: Throwable) = try {
            if (t is HttpException) {
                val errorResponse = JsonSerializer.fromJson(
                    t.response()?.errorBody()?.string()!!,
                    ApiErrorResponse::class.java
                )
                // A code with no matching cause falls back to Unknown rather than null.
                val errorCause = JsonSerializer.fromJson(errorResponse.code.toString(), ApiErrorCause::class.java)
                    ?: ApiErrorCause.Unknown

                ApiError(
                    t.code(),
                    errorCause,
                    errorResponse
                )
            } else {
                t
            }
        } catch (ignore: Throwable) {
            // If the error body is missing or unparsable, the HTTP exception itself is returned.
            t
        }
    }
}
