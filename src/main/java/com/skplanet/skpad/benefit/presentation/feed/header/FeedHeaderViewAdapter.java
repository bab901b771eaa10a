package com.skplanet.skpad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the header shown on top of a feed and binds the user's reward to it.
 */
public interface FeedHeaderViewAdapter {

    View onCreateView(Context context, ViewGroup parent);

    void onBindView(View view, int rewardAmount);

    void onDestroyView();
}
