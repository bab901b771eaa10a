/*
 * A no-argument function object whose invoke returns AutoConfig.createDefaultSettings(); the int
 * constructor ignores its argument.
 */
package com.elrivan.carapp.manager.config;

import kotlin.jvm.functions.Function0;

public final class SettingDefaultsProvider implements Function0 {

    public SettingDefaultsProvider() {
    }

    @Override
    public final Object invoke() {
        return AutoConfig.createDefaultSettings();
    }

    public SettingDefaultsProvider(int i) {
    }
}
