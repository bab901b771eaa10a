/*
 * Contract for opening a landing and reporting its outcome through LauncherEventListener;
 * DefaultLauncher implements it with the in-app browser. The listener and the JavaScript interface
 * list are optional and may be null.
 */
package com.skplanet.skpad.benefit.presentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.browser.SKPAdJavascriptInterface;

import java.util.List;

/**
 * Opens the landing page of an ad or article.
 */
public interface Launcher {

    /**
     * The reason passed to onLandingFailed; DefaultLauncher only ever passes PageLoadFailed.
     */
    enum Status {
        PageLoadFailed,
        LandingConditionNotSatisfied
    }

    /**
     * What became of one launch.
     */
    interface LauncherEventListener {
        void onLandingSucceeded(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo);

        void onLandingFailed(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo, @NonNull Status status);

        void onOtherAppLaunched(@NonNull Launcher launcher, @NonNull LaunchInfo launchInfo);
    }

    /**
     * Shorthand overloads: DefaultLauncher passes null for the listener and interface list they
     * omit.
     */
    void launch(@NonNull Context context, @NonNull LaunchInfo info);

    void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener);

    /**
     * jsInterfaces are added to the landing page's WebView.
     */
    void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener,
                @Nullable List<Class<? extends SKPAdJavascriptInterface>> jsInterfaces);
}
