/*
 * Boolean on/off setting stored under a fixed key. ToggleSetting supplies the ON default, the two
 * options and the storage, while this class adds a title and a non-empty description string.
 */
package com.elrivan.carapp.manager.config;

import org.jetbrains.annotations.NotNull;

public final class MusicVolumeAutoSetting extends ToggleSetting {

    @NotNull
    public final String key = "keyVoiceAutoVolumeAuto";

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "음악 볼륨 자동 조절";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "미디어 실행 전까지 안내 음성이 음소거 될 수 있습니다";
    }

}
