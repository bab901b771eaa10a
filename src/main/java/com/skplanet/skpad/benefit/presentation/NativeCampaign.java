package com.skplanet.skpad.benefit.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An ad or article as the screens show it: the unit it was loaded for, whether the user already
 * took part, and extras the screens keep on it while it lives.
 */
public interface NativeCampaign {

    @NonNull
    String getUnitId();

    boolean isParticipated();

    boolean hasExtra(@NonNull String key);

    @Nullable
    Object getExtra(@NonNull String key);

    void setExtra(@NonNull String key, @Nullable Object value);
}
