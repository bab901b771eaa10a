package com.skplanet.skpad.benefit.config;

import android.content.Context;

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

    /**
     * Called once the SDK is initialized with this config; a unit config may prepare itself here.
     */
    public void onInitialized(@NonNull Context context) {
    }
}
