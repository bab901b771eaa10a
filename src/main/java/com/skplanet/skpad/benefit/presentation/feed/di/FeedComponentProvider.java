/*
 * Hands out a FeedComponent, either from a context plus unit id or from a FeedConfig; both
 * overloads are declared to return non-null.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import android.content.Context;

import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;

import org.jetbrains.annotations.NotNull;

public interface FeedComponentProvider {

    @NotNull
    FeedComponent getFeedComponent(@NotNull Context context, @NotNull String unitId);
    @NotNull
    FeedComponent getFeedComponent(@NotNull FeedConfig config);

}
