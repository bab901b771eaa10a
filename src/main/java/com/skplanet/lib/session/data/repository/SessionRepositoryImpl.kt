/*
 * Combines a cache source and a remote source behind the session repository. Reads try the cache
 * first and fall back to the remote call, whose successful result is written back to the cache
 * without delaying the caller. Invalidation clears only the cache, so a later read that misses the
 * cache goes to the remote source.
 */
package com.skplanet.lib.session.data.repository

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.session.CacheDataSource
import com.skplanet.lib.session.RemoteDataSource
import com.skplanet.lib.session.data.source.SessionDataSource
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionRequest
import com.skplanet.lib.session.domain.repository.SessionRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SessionRepositoryImpl @Inject constructor(
    @CacheDataSource private val sessionCacheDataSource: SessionDataSource,
    @RemoteDataSource private val sessionRemoteDataSource: SessionDataSource
) : SessionRepository {
    override fun getSession(sessionRequest: SessionRequest): Single<Session> {
        // Any error the cache Single emits triggers the remote fallback, and if the remote call
        // also fails, its error reaches the subscriber.
        return sessionCacheDataSource.getSession(sessionRequest)
            .onErrorResumeNext { // Cache lookup failed, load from remote
                // The store is subscribed on the cache source's scheduler, so the remote session
                // is emitted without waiting for the write to finish.
                sessionRemoteDataSource.getSession(sessionRequest)
                    .doOnSuccess {
                        // Store in the cache in the background; a failure is only logged
                        sessionCacheDataSource.storeSession(it)
                            .subscribe({}, { error ->
                                SKPAdLog.e(TAG, error)
                            })
                    }
            }
    }

    /**
     * Only the cache is cleared, because the remote source's invalidateSession always returns an
     * error.
     */
    override fun invalidateSession(): Completable {
        return sessionCacheDataSource.invalidateSession()
    }

    companion object {
        /**
         * Tag passed to SKPAdLog when the background cache write fails.
         */
        const val TAG = "SessionRepositoryImpl"
    }

    /**
     * Handlers of the background cache write: its completion needs no action.
     */
    class CacheSessionHandler {
        object CacheSessionAction {
            @JvmStatic
            fun runNoOp() {
            }
        }
    }
}
