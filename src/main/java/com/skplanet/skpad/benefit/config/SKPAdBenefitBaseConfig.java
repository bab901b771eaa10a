package com.skplanet.skpad.benefit.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only view of the SDK configuration. The feed config and both getUnitConfig overloads may
 * return null when nothing is defined for that class or feed id, so callers must handle null.
 */
public interface SKPAdBenefitBaseConfig {

    /**
     * The app id of the current app.
     */
    @NotNull
    String getAppId();

    /**
     * Gets {@link UnitConfig} of default design of SKPAdBenefit.
     *
     * @return the default design configuration.
     */
    @Nullable
    UnitConfig getFeedConfig();

    /**
     * Gets {@link UnitConfig} of {@code unitClass}.
     *
     * @return {@link UnitConfig} of {@code unitClass} or null, if {@code unitClass} didn't define.
     */
    @Nullable
    <T extends UnitConfig> T getUnitConfig(@NotNull Class<T> unitClass);

    /**
     * Gets {@link UnitConfig} of {@code feedId}. <p> Feed Id is same to the {@link UnitConfig} id.
     *
     * @return {@link UnitConfig} of {@code feedId} or null, if {@code feedId} didn't define.
     */
    @Nullable
    <T extends UnitConfig> T getUnitConfig(@Nullable String feedId, @NotNull Class<T> unitClass);
}
