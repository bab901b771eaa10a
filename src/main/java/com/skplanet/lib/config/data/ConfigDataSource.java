/*
 * Declares a config source that loads all settings as a Single, stores a Config, and looks up one
 * value by key, which may return null.
 */
package com.skplanet.lib.config.data;

import com.skplanet.lib.config.domain.model.Config;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigDataSource {
    @NotNull Single<Config> getAllConfig();

    void updateConfig(@NotNull Config config);

    @Nullable String getValue(@NotNull String key);
}
