package com.skplanet.skpad.benefit.presentation.feed.toolbar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Supplies the toolbar shown above a feed.
 */
public interface FeedToolbarHolder {

    @NonNull
    View getView(@NonNull Activity activity, @NonNull String unitId);

    /**
     * Called whenever the user's total reward changes.
     */
    void onTotalRewardUpdated(int totalReward);
}
