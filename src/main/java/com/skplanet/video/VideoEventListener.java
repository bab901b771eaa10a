/*
 * Callbacks for playback events: start, landing, pause, resume, volume changes as a float, replay,
 * finish and non-null errors.
 */
package com.skplanet.video;

import com.skplanet.video.model.VideoError;

import org.jetbrains.annotations.NotNull;

public interface VideoEventListener {
    void onStarted();
    void onLanding();
    void onPause();
    void onResume();
    void onVolumeChanged(float volume);
    void onReplay();
    void onFinished();
    void onError(@NotNull VideoError error);
}
