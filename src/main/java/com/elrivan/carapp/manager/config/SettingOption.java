package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

/**
 * getAirValue supplies the fallback when a setting is unset, and getText is the label shown for
 * the choice.
 */
public interface SettingOption<T> {
    T getAirValue();

    @NotNull
    String getText();
}
