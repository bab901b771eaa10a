/*
 * Callbacks for a reward request: requested, succeeded, failed with its cause, or reward missing.
 */
package com.skplanet.video;

import org.jetbrains.annotations.NotNull;

public interface VideoRewardEventListener {
    void onRequested();
    void onSuccess();
    void onFailure(@NotNull Throwable e);
    void onMissingReward();
}
