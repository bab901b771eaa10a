/*
 * Owns the SDK's stored UserProfile and the session obtained for it, keeping both in DataStore
 * under one key. requestSession builds a SessionRequest from the profile and the device and sends
 * it to SessionUseCase. On success it writes the issued session key and device id back into the
 * profile, stores the VDID and publishes SessionReadyEvent. updateUserProfile and loadAdId rewrite
 * the same stored profile, and every read-modify-write of it runs under this object's monitor so
 * the writes don't interleave.
 */
package com.skplanet.skpad.benefit.core.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.lib.rxbus.RxBus;
import com.skplanet.lib.session.domain.SessionUseCase;
import com.skplanet.lib.session.domain.VDIDUseCase;
import com.skplanet.lib.session.domain.model.Session;
import com.skplanet.lib.session.domain.model.SessionRequest;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.skplanet.skpad.benefit.event.SessionChangedEvent;
import com.skplanet.skpad.benefit.event.SessionReadyEvent;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Single;
import retrofit2.Retrofit;

/**
 * Keeps the user profile of the SDK and the session issued for it. The profile is stored in the
 * data store, so it survives app starts; a new user id drops the old session and user context.
 */
public class AuthManager implements SKPAdSessionRepository {

    private static final String TAG = "AuthManager";
    /**
     * The whole profile, session key included, sits under this one key, and every write replaces
     * it whole.
     */
    private static final String KEY_USER_PROFILE = "user-profile";

    private final Context context;
    private final String appId;
    private final DataStore dataStore;
    private final ClearUserContextUsecase clearUserContextUsecase;
    private final SessionUseCase sessionUseCase;
    private final LoadAdIdUseCase loadAdIdUseCase;
    private final VDIDUseCase vdidUseCase;

    /**
     * retrofit is the client of the base graph; the session calls go through sessionUseCase.
     */
    @Inject
    public AuthManager(
            @NonNull Context context,
            @AppId @NonNull String appId,
            @NonNull DataStore dataStore,
            @NonNull ClearUserContextUsecase clearUserContextUsecase,
            @NonNull SessionUseCase sessionUseCase,
            @NonNull LoadAdIdUseCase loadAdIdUseCase,
            @NonNull Retrofit retrofit,
            @NonNull VDIDUseCase vdidUseCase
    ) {
        this.context = context;
        this.appId = appId;
        this.dataStore = dataStore;
        this.clearUserContextUsecase = clearUserContextUsecase;
        this.sessionUseCase = sessionUseCase;
        this.loadAdIdUseCase = loadAdIdUseCase;
        this.vdidUseCase = vdidUseCase;
    }

    @NonNull
    @Override
    public synchronized UserProfile getUserProfile() {
        UserProfile profile = dataStore.get(KEY_USER_PROFILE, UserProfile.class);
        // When the store holds no profile, callers get an empty default profile, never null.
        return profile != null ? profile : new UserProfile.Builder().build();
    }

    /**
     * Stores profile; a different user id than the stored one ends the old user's session. A null
     * profile clears the stored one.
     */
    public synchronized void updateUserProfile(@Nullable UserProfile profile) {
        UserProfile current = getUserProfile();
        // Examples: stored "u1" and new "u2" gives true. Both user ids null gives false, since
        // TextUtils.equals treats two nulls as equal. A null profile always gives true.
        boolean userChanged = profile == null || !TextUtils.equals(current.getUserId(), profile.getUserId());
        // Teardown runs only if a session key was stored; a user switch before any session only
        // rewrites the stored profile.
        if (userChanged && current.getSessionKey() != null) {
            // Both calls return at once after subscribing, and their errors are only logged. The
            // profile write below does not wait for them.
            sessionUseCase.invalidateSession().subscribe(() -> { }, e -> SKPAdLog.e(TAG, e));
            clearUserContextUsecase.execute().subscribe(() -> { }, e -> SKPAdLog.e(TAG, e));
            RxBus.INSTANCE.publish(new SessionChangedEvent());
        }
        if (profile == null) {
            dataStore.set(KEY_USER_PROFILE, null);
        } else if (userChanged) {
            // The switched user is stored without sessionKey and userDeviceId, even if the given
            // profile carries them. hasSession() is then false until requestSession stores a new
            // session.
            dataStore.set(KEY_USER_PROFILE, new UserProfile.Builder(profile).sessionKey(null).userDeviceId(null).build());
        } else {
            // For the same user the given profile replaces the stored one whole, so passing one
            // without a session key drops the stored key.
            dataStore.set(KEY_USER_PROFILE, profile);
        }
    }

    @Nullable
    @Override
    public String getVDID() {
        return vdidUseCase.getVdid();
    }

    /**
     * The session key the session server issued, sent as the auth token; null without a session.
     */
    @Nullable
    public String getAuthToken() {
        // Reads the same stored field as hasSession(), so the token disappears as soon as a user
        // switch clears it.
        return getUserProfile().getSessionKey();
    }

    @Override
    public boolean hasSession() {
        return getUserProfile().getSessionKey() != null;
    }

    /**
     * Reads the device's advertising id and puts it in the stored profile.
     */
    @SuppressLint("CheckResult")
    public void loadAdId() {
        // The subscription is not kept. The id is written whenever the load emits, and a failure
        // is only logged.
        loadAdIdUseCase.load(context).subscribe(info -> {
            synchronized (this) {
                UserProfile current = getUserProfile();
                // Writes only when the advertising id changed. Builder(current) keeps every other
                // field of the stored profile, session included.
                if (!TextUtils.equals(current.getAdId(), info.getId())) {
                    dataStore.set(KEY_USER_PROFILE, new UserProfile.Builder(current).adId(info.getId()).build());
                }
            }
        }, e -> SKPAdLog.e(TAG, e));
    }

    @NonNull
    @Override
    public Single<Session> requestSession(@NonNull UserProfile userProfile) {
        // The resolution sent is width x height in pixels, e.g. 1080 by 2340 gives "1080x2340".
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SessionRequest request = new SessionRequest(
                userProfile.getAdId() != null ? userProfile.getAdId() : "",
                appId,
                Build.MODEL,
                Locale.getDefault().toString(),
                metrics.widthPixels + "x" + metrics.heightPixels
        );
        request.setPackageName(context.getPackageName());
        request.setVd_id(getVDID());
        // A birth year of 0 counts as unset and is not sent; gender goes out as its enum constant
        // name.
        if (userProfile.getBirthYear() != 0) {
            request.setBirthYear(userProfile.getBirthYear());
        }
        if (userProfile.getGender() != null) {
            request.setGender(userProfile.getGender().name());
        }
        // The side effects run only on success and only once the returned Single is subscribed. A
        // failed request leaves the stored profile unchanged.
        return sessionUseCase.getSessionId(request).doOnSuccess(session -> {
            synchronized (this) {
                // Re-reads the stored profile under the lock instead of using the userProfile
                // argument. This keeps fields written in the meantime, such as an advertising id
                // from loadAdId.
                dataStore.set(KEY_USER_PROFILE, new UserProfile.Builder(getUserProfile())
                        .sessionKey(session.getSessionId())
                        .userDeviceId(session.getDeviceId())
                        .build());
            }
            vdidUseCase.storeVdId(session.getVdId());
            // Published after the profile and VDID are stored, so listeners that read them see the
            // new session.
            RxBus.INSTANCE.publish(new SessionReadyEvent());
        });
    }
}
