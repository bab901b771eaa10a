/*
 * Session contract: getSession emits one Session or an error for a SessionRequest, and
 * invalidateSession returns a Completable that signals only completion or error.
 */
package com.skplanet.lib.session.domain.repository;

import com.skplanet.lib.session.domain.model.Session;
import com.skplanet.lib.session.domain.model.SessionRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface SessionRepository {

    @NotNull
    public abstract Single<Session> getSession(@NotNull SessionRequest request);

    @NotNull
    public abstract Completable invalidateSession();
}
