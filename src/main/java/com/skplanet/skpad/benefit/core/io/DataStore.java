package com.skplanet.skpad.benefit.core.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps small objects of the SDK under string keys across app starts.
 */
public interface DataStore {

    @Nullable
    <T> T get(@NonNull String key, @NonNull Class<T> type);

    void set(@NonNull String key, @Nullable Object value);
}
