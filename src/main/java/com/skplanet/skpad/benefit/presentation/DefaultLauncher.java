/*
 * Opens a LaunchInfo's URI in SKPAdBrowser and turns the browser's events into
 * LauncherEventListener calls. The two shorter launch overloads fill in the missing listener and
 * interface list with null and end in the four-argument one. That one registers a browser
 * listener, adds the interfaces and then opens the page. Only the URI of the LaunchInfo reaches
 * the browser.
 */
package com.skplanet.skpad.benefit.presentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.browser.LandingInfo;
import com.skplanet.skpad.browser.SKPAdBrowser;
import com.skplanet.skpad.browser.SKPAdJavascriptInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Opens landings in the SDK's in-app browser and reports the outcome to the listener.
 */
public class DefaultLauncher implements Serializable, Launcher {

    public DefaultLauncher() {
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info) {
        launch(context, info, null);
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener) {
        launch(context, info, listener, null);
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener,
                       @Nullable List<Class<? extends SKPAdJavascriptInterface>> jsInterfaces) {
        // The anonymous listener passes DefaultLauncher.this, because a plain this there would be
        // the listener object itself. Each callback is skipped when no listener was given.
        SKPAdBrowser browser = SKPAdBrowser.getInstance(context)
                .addBrowserEventListener(new SKPAdBrowser.OnBrowserEventListener() {
                    @Override
                    public void onDeepLinkOpened() {
                        if (listener != null)
                            listener.onOtherAppLaunched(DefaultLauncher.this, info);
                    }

                    @Override
                    public void onLanding() {
                        if (listener != null)
                            listener.onLandingSucceeded(DefaultLauncher.this, info);
                    }

                    @Override
                    public void onPageLoadError() {
                        // Page load errors are the only failure this launcher reports, and it
                        // always reports them as Status.PageLoadFailed.
                        if (listener != null)
                            listener.onLandingFailed(DefaultLauncher.this, info, Status.PageLoadFailed);
                    }
                });

        // A null list adds no interfaces; otherwise each class is added to the browser before open
        // is called.
        if (jsInterfaces != null) {
            for (Class<? extends SKPAdJavascriptInterface> jsInterface : jsInterfaces) {
                browser.addJavascriptInterface(jsInterface);
            }
        }

        browser.open(new LandingInfo(info.getUri().toString(), 0, 0L, null, true));
    }
}
