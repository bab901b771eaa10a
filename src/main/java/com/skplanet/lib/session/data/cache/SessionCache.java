/*
 * Contract for persisting one Session: store it, load it back as a Single, and invalidate it, each
 * as an RxJava stream.
 */
package com.skplanet.lib.session.data.cache;

import com.skplanet.lib.session.domain.model.Session;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface SessionCache {

    @NotNull
    Completable storeSession(@NotNull Session session);

    @NotNull
    Single<Session> loadSession();

    @NotNull
    Completable invalidateSession();
}
