/*
 * Contract for storing units and reading one back by a type string; a lookup may yield null, so
 * callers must check.
 */
package com.skplanet.lib.unit.data;

import com.skplanet.lib.unit.domain.model.Unit;
import com.skplanet.lib.unit.domain.model.settings.Settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UnitDataSource {
    void putUnit(@NotNull Unit<? extends Settings> unit);

    @Nullable
    public abstract Unit<? extends Settings> getUnit(@NotNull String type);
}
