package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The user ads are requested and rewarded for: the host's user id, the advertising id of the
 * device, the ids the session server issued and the optional profile answers. Immutable; changes
 * go through Builder.
 */
public class UserProfile {

    public enum Gender {
        MALE,
        FEMALE
    }

    @Nullable
    private final String userId;
    @Nullable
    private final String adId;
    @Nullable
    private final String userDeviceId;
    @Nullable
    private final String sessionKey;
    private final int birthYear;
    @Nullable
    private final Gender gender;

    private UserProfile(Builder builder) {
        this.userId = builder.userId;
        this.adId = builder.adId;
        this.userDeviceId = builder.userDeviceId;
        this.sessionKey = builder.sessionKey;
        this.birthYear = builder.birthYear;
        this.gender = builder.gender;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    /**
     * The device id the session gave (a number); 0 before a session exists.
     */
    public int getUserDeviceId() {
        if (userDeviceId == null) {
            return 0;
        }
        try {
            return Integer.parseInt(userDeviceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True until a session has registered this user with the ad server (no session key yet).
     */
    public boolean isNotRegistered() {
        return sessionKey == null || sessionKey.isEmpty();
    }

    @Nullable
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 0 when the user gave none.
     */
    public int getBirthYear() {
        return birthYear;
    }

    @Nullable
    public Gender getGender() {
        return gender;
    }

    public static class Builder {
        private String userId;
        private String adId;
        private String userDeviceId;
        private String sessionKey;
        private int birthYear;
        private Gender gender;

        public Builder() {
        }

        /**
         * Starts from a copy of profile; null starts empty.
         */
        public Builder(@Nullable UserProfile profile) {
            if (profile != null) {
                this.userId = profile.userId;
                this.adId = profile.adId;
                this.userDeviceId = profile.userDeviceId;
                this.sessionKey = profile.sessionKey;
                this.birthYear = profile.birthYear;
                this.gender = profile.gender;
            }
        }

        @NonNull
        public Builder userId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        @NonNull
        public Builder adId(@Nullable String adId) {
            this.adId = adId;
            return this;
        }

        @NonNull
        public Builder userDeviceId(@Nullable String userDeviceId) {
            this.userDeviceId = userDeviceId;
            return this;
        }

        @NonNull
        public Builder sessionKey(@Nullable String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        @NonNull
        public Builder birthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        @NonNull
        public Builder gender(@Nullable Gender gender) {
            this.gender = gender;
            return this;
        }

        @NonNull
        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
