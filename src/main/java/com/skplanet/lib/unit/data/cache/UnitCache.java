/*
 * Declares a string-keyed store for units of any Settings subtype; get may return null, so callers
 * must handle a key with no entry.
 */
package com.skplanet.lib.unit.data.cache;

import com.skplanet.lib.unit.domain.model.Unit;
import com.skplanet.lib.unit.domain.model.settings.Settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UnitCache {
    void put(@NotNull String key, @NotNull Unit<? extends Settings> unit);

    @Nullable
    Unit<? extends Settings> get(@NotNull String key);
}
