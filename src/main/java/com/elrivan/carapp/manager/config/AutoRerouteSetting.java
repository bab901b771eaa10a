/*
 * Boolean on/off setting stored under a fixed key, with an empty description; the inherited
 * ToggleSetting logic supplies the ON default, the two options and the storage.
 */
package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

public final class AutoRerouteSetting extends ToggleSetting {
    @NotNull
    public final String key = "KEY_AUTO_REROUTE_ON_OFF";

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "자동 재탐색";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "";
    }

}
