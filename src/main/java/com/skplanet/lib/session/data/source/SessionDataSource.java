/*
 * Contract shared by the cache and remote session sources: fetch a Session for a domain
 * SessionRequest, store a Session, or invalidate it, each as an RxJava stream.
 */
package com.skplanet.lib.session.data.source;

import com.skplanet.lib.session.domain.model.Session;
import com.skplanet.lib.session.domain.model.SessionRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface SessionDataSource {

    @NotNull
    Single<Session> getSession(@NotNull SessionRequest sessionRequest);

    @NotNull
    Completable storeSession(@NotNull Session session);

    @NotNull
    Completable invalidateSession();
}
