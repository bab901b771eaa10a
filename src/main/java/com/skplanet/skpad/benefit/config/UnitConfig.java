package com.skplanet.skpad.benefit.config;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Settings of one ad unit; SKPAdBenefitConfig keeps them by class and unit id. Screens get them
 * through their intents, hence Serializable.
 */
public abstract class UnitConfig implements Serializable {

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
