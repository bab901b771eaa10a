/*
 * Stand-in for the ad-benefit SDK's optional "pop" module (floating overlay feed), which is not
 * part of this product. It has no pop configuration of its own (defaultPopConfig gives none), so the
 * SDK never builds or shows a pop; only the types its main module names are here.
 */
package com.skplanet.skpad.benefit.pop.optin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;

public class OptInAndShowPopCommand implements OptInAndShowCommand {

    public OptInAndShowPopCommand(@NonNull DataStore dataStore, @NonNull Context context) {
    }

    @Override
    public void execute(@NonNull Context context, @NonNull String placementId) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
