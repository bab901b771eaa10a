/*
 * Stand-in for the ad-benefit SDK's optional "pop" module (floating overlay feed), which is not
 * part of this product. It has no pop configuration of its own (defaultPopConfig gives none), so the
 * SDK never builds or shows a pop; only the types its main module names are here.
 */
package com.skplanet.skpad.benefit.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.config.UnitConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;

public class PopConfig extends UnitConfig {

    public PopConfig(@NonNull String unitId) {
        super(unitId);
    }

    @Nullable
    public static PopConfig defaultPopConfig(@NonNull Context context, @NonNull String unitId) {
        return null;
    }

    @NonNull
    public FeedConfig buildFeedConfig(@NonNull Context context) {
        return new FeedConfig.Builder(context, getUnitId()).build();
    }
}
