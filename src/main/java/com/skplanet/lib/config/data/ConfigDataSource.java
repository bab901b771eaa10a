package com.skplanet.lib.config.data;

import com.skplanet.lib.config.domain.model.Config;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigDataSource {
    @NotNull k0<Config> getAllConfig();

    void updateConfig(@NotNull Config config);

    /**
     * May return null for a key, so callers must handle a missing value.
     */
    @Nullable String getValue(@NotNull String key);
}
