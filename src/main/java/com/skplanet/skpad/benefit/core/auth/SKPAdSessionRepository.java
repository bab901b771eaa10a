package com.skplanet.skpad.benefit.core.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.session.domain.model.Session;
import com.skplanet.skpad.benefit.core.models.UserProfile;

import io.reactivex.Single;

/**
 * The current user and the session the ad server issued for them.
 */
public interface SKPAdSessionRepository {

    @NonNull
    UserProfile getUserProfile();

    @Nullable
    String getVDID();

    boolean hasSession();

    /**
     * Asks the session server for a session for userProfile and keeps what it issues.
     */
    @NonNull
    Single<Session> requestSession(@NonNull UserProfile userProfile);
}
