/*
 * Declares the config repository: update as a Completable, fetch all configs as a Single, read one
 * nullable value, and decide from ConfigParams whether an update is needed.
 */
package com.skplanet.lib.config.domain;

import com.skplanet.lib.config.ConfigParams;
import com.skplanet.lib.config.domain.model.Config;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigRepository {
    @NotNull Completable update();

    @NotNull Single<Config> fetchConfigs();

    @Nullable String getConfig(@NotNull String key);

    boolean isUpdateRequired(@NotNull ConfigParams configParams);
}
