/*
 * Fetches a session token from the auth API for an app id, ad id and device id, and keeps recent
 * results in memory for an hour. All the state sits in the companion object, so every instance
 * shares it. Each caller first subscribes to the shared processor, filtered by its identifier.
 * Only then does it send the request, if no request for that identifier is already in flight.
 * Concurrent callers therefore share one network call, and each waiter writes the result into the
 * cache.
 */
package com.skplanet.lib.auth.repo

import android.util.LruCache
import com.skplanet.auth.api.AuthServiceApi
import com.skplanet.auth.model.V4CreateAuthResponse
import com.skplanet.auth.model.V4Identifier
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.auth.Account
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class AuthRemoteDataSource @Inject constructor(
    private val authApi: AuthServiceApi
) : AuthDataSource {

    companion object {
        const val TAG = "AuthRemoteDataSource"
        const val REQUEST_TIMEOUT_IN_MS = 5000L
        const val EXPIRE_TIME_IN_MS = 3600000L

        // Requests currently in flight, so the same identifier is only sent once at a time
        val requestSet: MutableSet<Request> = Collections.newSetFromMap(ConcurrentHashMap())

        // Hands every auth response to all subscribers waiting for it
        val responseProcessor: PublishProcessor<Response> = PublishProcessor
            .create<Response>()

        /**
         * Holds up to five entries. It is keyed by Request equality, which as a data class follows
         * V4Identifier's equals.
         */
        val networkCache = LruCache<Request, Response>(5)
    }

    data class Request(
        val identifier: V4Identifier
    )

    data class Response(
        val identifier: V4Identifier,
        val response: V4CreateAuthResponse,
        val createdAt: Long
    ) {
        /**
         * Expires when one hour has passed since creation. For example, with createdAt at 1000 it
         * is expired once the clock passes 3601000.
         */
        fun isExpired(): Boolean = createdAt + EXPIRE_TIME_IN_MS < System.currentTimeMillis()
    }

    override fun requestSessionToken(
        account: Account,
        adId: String,
        vdId: String
    ): Single<String> {
        val identifier = V4Identifier().apply {
            appId = account.appId
            this.vdId = vdId
            ifa = adId
        }

        val request = Request(identifier = identifier)
        val cachedResponse = networkCache.get(request)
        // An expired entry is not removed here. It is overwritten when a fresh response arrives.
        if (cachedResponse != null && !cachedResponse.isExpired()) {
            return Single.just(cachedResponse.response.token)
        }

        // The wait is set up before the request is sent because a PublishProcessor does not
        // replay. A response that arrived earlier would be missed.
        return Single.create<String> { emitter ->
            // Wait for the response matching this identifier, whoever sent the request
            responseProcessor
                .onBackpressureBuffer()
                .filter { res -> res.identifier == identifier }
                .timeout(REQUEST_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
                .elementAtOrError(0)
                .subscribe(
                    { res: Response ->
                        emitter.onSuccess(res.response.token)
                        // Every waiter for this identifier puts the same response, so the last put
                        // wins.
                        networkCache.put(request, res)
                    },
                    { t: Throwable ->
                        emitter.onError(t)
                    }
                )

            // Only the first caller for an identifier sends createAuth. Later callers wait for its
            // published response. If the API fails, the error is only logged, and waiters fail
            // with the 5000 ms timeout.
            if (!requestSet.contains(request)) {
                requestSet.add(request)

                // doFinally removes the request after success or error, so the next cache miss
                // sends a new call.
                this.authApi.createAuth(identifier)
                    .subscribeOn(Schedulers.io())
                    .doFinally { requestSet.remove(request) }
                    .subscribe(
                        { response: V4CreateAuthResponse ->
                            synchronized(responseProcessor) {
                                // Calls to onNext from several io threads must not overlap, so
                                // publishing is serialized on the processor.
                                responseProcessor.onNext(
                                    Response(identifier, response, System.currentTimeMillis())
                                )
                            }
                        },
                        { t: Throwable ->
                            SKPAdLog.w(TAG, t)
                        }
                    )
            }
        }
    }
}
