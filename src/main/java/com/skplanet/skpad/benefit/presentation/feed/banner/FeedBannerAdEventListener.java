/*
 * Callbacks for a feed banner ad: load success or failure, click and impression.
 */
package com.skplanet.skpad.benefit.presentation.feed.banner;

import org.jetbrains.annotations.NotNull;

public interface FeedBannerAdEventListener {
    void onAdLoaded();
    void onAdLoadFailed(@NotNull Throwable e);

    void onClicked();

    void onImpressed();
}
