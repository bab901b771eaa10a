package com.skplanet.skpad.benefit.config;

import androidx.annotation.NonNull;

/**
 * Settings of one ad unit; SKPAdBenefitConfig keeps them by class and unit id.
 */
public abstract class UnitConfig {

    @NonNull
    private final String unitId;

    protected UnitConfig(@NonNull String unitId) {
        this.unitId = unitId;
    }

    @NonNull
    public String getUnitId() {
        return unitId;
    }
}
