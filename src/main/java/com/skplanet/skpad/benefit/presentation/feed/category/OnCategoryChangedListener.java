/*
 * Callback that receives the feed category just changed to, declared non-null.
 */
package com.skplanet.skpad.benefit.presentation.feed.category;

import org.jetbrains.annotations.NotNull;

public interface OnCategoryChangedListener {

    void onCategoryChanged(@NotNull FeedCategory category);
}
