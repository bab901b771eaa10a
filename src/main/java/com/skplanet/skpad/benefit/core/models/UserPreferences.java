package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.Nullable;

/**
 * Preferences the host app sets for the user; the SDK keeps them as given in its data store.
 */
public class UserPreferences {

    /** How video ads autoplay for this user; null leaves it to each creative. */
    @Nullable
    private AutoplayType autoplayType;

    @Nullable
    public AutoplayType getAutoplayType() {
        return autoplayType;
    }
}
