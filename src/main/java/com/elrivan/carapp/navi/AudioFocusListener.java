/*
 * Audio focus listener whose callback ignores every focus change code, so any focus change
 * triggers nothing.
 */
package com.elrivan.carapp.navi;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public AudioFocusListener() {
    }

    public AudioFocusListener(int ignored) {
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
