/*
 * Opens a landing URI in the in-app browser and turns browser callbacks into launcher listener
 * events. The shorter launch overloads funnel into the four-argument one. The two-argument form
 * passes no listener, and the three-argument form registers CPQEJavascriptInterface so the page
 * can post back. The landing event comes from the ad first, then from the article. It is read only
 * when the browser closes, to decide whether the landing counts as failed.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.core.models.Reward;
import com.skplanet.skpad.benefit.presentation.LaunchInfo;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.browser.LandingInfo;
import com.skplanet.skpad.browser.SKPAdBrowser;
import com.skplanet.skpad.browser.SKPAdJavascriptInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CPQE 유형 랜딩.
 *
 * @see CPQEJavascriptInterface
 */
public class CPQELauncher implements Serializable, Launcher {
    private final static String LOG_TAG = "CPQELauncher";

    public CPQELauncher() {
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info) {
        launch(context, info, null);
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener) {
        // Default interface list; callers who need a different set call the four-argument overload
        // directly.
        List<Class<? extends SKPAdJavascriptInterface>> interfaces = new ArrayList<>();
        interfaces.add(CPQEJavascriptInterface.class);

        launch(context, info, listener, interfaces);
    }

    @Override
    public void launch(@NonNull Context context, @NonNull LaunchInfo info, @Nullable LauncherEventListener listener, @Nullable List<Class<? extends SKPAdJavascriptInterface>> jsInterfaces) {
        // Final so the anonymous listener can capture it; it stays null when info carries neither
        // an ad nor an article, and the close check then reports nothing.
        final Event landingEvent;

        if (info.getAd() != null) {
            landingEvent = info.getAd().getEvent(Event.Type.LANDING);
        } else if (info.getArticle() != null) {
            landingEvent = info.getArticle().getEvent(Event.Type.LANDING);
        } else {
            landingEvent = null;
        }

        // Each launch call adds another listener to the browser returned for this context.
        SKPAdBrowser browser = SKPAdBrowser.getInstance(context)
                .addBrowserEventListener(new SKPAdBrowser.OnBrowserEventListener() {
                    @Override
                    public void onBrowserOpened() {
                    }

                    @Override
                    public void onBrowserClosed() {
                        Reward reward = null;
                        if (landingEvent != null) {
                            reward = landingEvent.getReward();
                        }

                        // Closing counts as a failure only when a reward is still receivable and
                        // not yet granted; for example, amount 10 with isRewarded false reports
                        // LandingConditionNotSatisfied, while amount 0 or an already rewarded
                        // event reports nothing.
                        if (reward != null && reward.getReceivableAmount() > 0 && !reward.isRewarded() && listener != null) {
                            listener.onLandingFailed(CPQELauncher.this, info, Status.LandingConditionNotSatisfied);
                        }
                    }

                    @Override
                    public void onUrlLoading(String url) {
                    }

                    @Override
                    public void onPageLoaded(String url) {
                    }

                    @Override
                    public void onDeepLinkOpened() {
                        if (listener != null)
                            listener.onOtherAppLaunched(CPQELauncher.this, info);
                    }

                    @Override
                    public void onLanding() {
                        if (listener != null)
                            listener.onLandingSucceeded(CPQELauncher.this, info);
                    }

                    @Override
                    public void onPageLoadError() {
                        if (listener != null)
                            listener.onLandingFailed(CPQELauncher.this, info, Status.PageLoadFailed);
                    }
                });

        // A null list adds no interfaces, so the page gets no native bridge.
        if (jsInterfaces != null) {
            for (Class<? extends SKPAdJavascriptInterface> jsInterface : jsInterfaces) {
                browser.addJavascriptInterface(jsInterface);
            }
        }

        // The page opens only after the listener and interfaces are in place, so early callbacks
        // are not missed.
        browser.open(new LandingInfo(info.getUri().toString(), 0, 0L, null, true));
    }

}
