/*
 * Adapts SessionCache to the SessionDataSource interface by running each load, store and
 * invalidate through subscribeOn with the injected I/O scheduler. The cache work therefore starts
 * on that scheduler instead of on the subscribing thread.
 */
package com.skplanet.lib.session.data.source

import com.skplanet.lib.session.IOScheduler
import com.skplanet.lib.session.data.cache.SessionCache
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionRequest
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class SessionCacheDataSource @Inject constructor(
    private val sessionCache: SessionCache, @IOScheduler private val scheduler: Scheduler
) : SessionDataSource {
    /**
     * The request argument is not used: whatever session the cache loads is returned, whatever
     * request is passed.
     */
    override fun getSession(sessionRequest: SessionRequest): Single<Session> {
        return sessionCache.loadSession()
            .subscribeOn(scheduler)
    }

    override fun storeSession(session: Session): Completable {
        return sessionCache.storeSession(session)
            .subscribeOn(scheduler)
    }

    override fun invalidateSession(): Completable {
        return sessionCache.invalidateSession()
            .subscribeOn(scheduler)
    }
}
