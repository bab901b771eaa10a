/*
 * Drives the reward for landing on an ad or article page. It checks that the campaign's LANDING
 * event still has an unpaid reward and registers one RewardBrowserListener with the in-app
 * browser; that listener calls requestTrackingEvents, which fires every tracking URL of the event.
 * Each tracking response goes through the synchronized handleTrackingResult, which counts
 * successes in trackingCount and keeps the first failure in error. When the count reaches the
 * number of URLs, it requests the reward through the status-check URL, and on success marks the
 * reward paid on all pooled copies with the same id. browserListener is shared state: while it is
 * set, no second check starts.
 */
package com.skplanet.skpad.benefit.presentation.reward;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.EventRequestListener;
import com.skplanet.skpad.benefit.core.ad.reward.RewardError;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.models.Article;
import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.core.models.Reward;
import com.skplanet.skpad.benefit.presentation.NativeCampaign;
import com.skplanet.skpad.benefit.presentation.article.NativeArticle;
import com.skplanet.skpad.benefit.presentation.article.NativeArticlePool;
import com.skplanet.skpad.benefit.presentation.common.BrowserOpenChecker;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdPool;
import com.skplanet.skpad.browser.LandingInfo;
import com.skplanet.skpad.browser.SKPAdBrowser;

public class LandingRewardManager {

    public final Context                   context;
    public final CampaignEventDispatcher   eventDispatcher;

    /**
     * Non-null while a landing check is registered; startLandingCheck will not start another, and
     * unregisterBrowserListener sets it back to null.
     */
    public SKPAdBrowser.OnBrowserEventListener browserListener;
    /**
     * Successful tracking responses in the current round; requestTrackingEvents resets it, and so
     * does handleTrackingResult once all have succeeded.
     */
    public int trackingCount;
    /**
     * First tracking failure of the current round; while set, later responses are ignored until
     * requestTrackingEvents clears it.
     */
    public Exception error;

    public LandingRewardManager(@NonNull Context context, @NonNull CampaignEventDispatcher eventDispatcher) {
        this.context = context;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Builds the browser's landing description from the campaign's LANDING event: pending reward,
     * required stay in ms and title. A campaign that is neither NativeAd nor NativeArticle gets a
     * null title and zero amount and duration.
     */
    public static LandingInfo buildLandingInfo(@NonNull String landingUrl, @NonNull NativeCampaign campaign) {

        String title = null;
        Event landingEvent = null;

        if (campaign instanceof NativeAd) {
            Ad ad = ((NativeAd) campaign).getAd();
            title = ad.getTitle();
            landingEvent = ad.getEvent(Event.Type.LANDING);
        }
        else if (campaign instanceof NativeArticle) {
            Article article = ((NativeArticle) campaign).getArticle();
            title = article.getTitle();
            landingEvent = article.getEvent(Event.Type.LANDING);
        }

        return new LandingInfo(
                landingUrl,
                getPendingRewardAmount(landingEvent),
                getLandingDuration(landingEvent),
                title,
                false
        );
    }

    // Minimum stay duration in milliseconds (the reward extra holds seconds)
    public static long getLandingDuration(@Nullable Event landingEvent) {

        if (landingEvent == null) {
            return 0;
        }

        long landingDuration = 0;
        Reward reward = landingEvent.getReward();

        if (reward != null) {
            // Example: an extra of "30" gives 30 * 1000 = 30000 ms; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            String minimumStayDuration = (String) reward.getExtra().get("minimum_stay_duration");
            if (minimumStayDuration != null) {
                landingDuration = Long.parseLong(minimumStayDuration) * 1000;
            }
        }

        return landingDuration;
    }

    /**
     * Gives the receivable amount only while the reward is unpaid; a paid reward, a missing reward
     * or a null event all give 0.
     */
    public static int getPendingRewardAmount(Event landingEvent) {

        if (landingEvent == null) {
            return 0;
        }

        Reward reward = landingEvent.getReward();

        return reward != null && !reward.isRewarded()
                ? reward.getReceivableAmount()
                : 0;
    }

    /**
     * A check starts only when the LANDING event carries a reward not yet paid; otherwise nothing
     * happens and the listener is never called.
     */
    public void executeLandingRewardProcess(@NonNull String landingUrl, @NonNull NativeCampaign campaign, @Nullable RewardEventListener listener) {

        if (campaign instanceof NativeAd) {
            Ad ad = ((NativeAd) campaign).getAd();
            if (ad.hasRewardForEventType(Event.Type.LANDING) && !isEventRewarded(ad.getEvent(Event.Type.LANDING))) {
                startLandingCheck(campaign, listener);
            }
        }
        else if (campaign instanceof NativeArticle) {
            Article article = ((NativeArticle) campaign).getArticle();
            if (article.hasRewardForEventType(Event.Type.LANDING) && !isEventRewarded(article.getEvent(Event.Type.LANDING))) {
                startLandingCheck(campaign, listener);
            }
        }
    }

    /**
     * Returns null for a campaign of any other type or one with no LANDING event.
     */
    public final Event getLandingEvent(NativeCampaign campaign) {

        Event landingEvent = null;

        if (campaign instanceof NativeAd) {
            landingEvent = ((NativeAd) campaign).getAd().getEvent(Event.Type.LANDING);
        }
        else if (campaign instanceof NativeArticle) {
            landingEvent = ((NativeArticle) campaign).getArticle().getEvent(Event.Type.LANDING);
        }

        return landingEvent;
    }

    public final boolean isEventRewarded(Event event) {
        Reward reward = event != null ? event.getReward() : null;
        return reward != null && reward.isRewarded();
    }

    /**
     * The early return keeps a second call from replacing a check that is still registered. The
     * same listener goes both to the shared browser and to BrowserOpenChecker.
     */
    public final void startLandingCheck(NativeCampaign campaign, RewardEventListener listener) {

        if (browserListener != null) {
            return;
        }

        browserListener = new RewardBrowserListener(this, campaign, listener);
        SKPAdBrowser.getInstance(context).addBrowserEventListener(browserListener);
        new BrowserOpenChecker(context).startBrowserOpenCheck(browserListener);
    }

    /**
     * Builds a listener without registering it and without setting browserListener.
     */
    public final SKPAdBrowser.OnBrowserEventListener createBrowserListener(NativeCampaign campaign, RewardEventListener listener) {
        return new RewardBrowserListener(this, campaign, listener);
    }

    // Called once per tracking URL response; the reward is requested after all of them succeeded
    public final synchronized void handleTrackingResult(NativeCampaign campaign, RewardEventListener rewardEventListener, RewardError err) {

        Event landingEvent = getLandingEvent(campaign);
        // After a failure, later responses in the same round are dropped, so the listener gets
        // onFailure only once per round.
        if (error != null || landingEvent == null) {
            return;
        }
        else if (err != null) {
            error = err;

            if (rewardEventListener != null) {
                rewardEventListener.onFailure(RewardResult.getNativeAdRewardResultFromException(err));
            }
            return;
        }

        // Example: with three tracking URLs, the first two successes raise trackingCount to 1 and
        // 2 and return; the third raises it to 3 and goes on to the reward request.
        if (++trackingCount < landingEvent.getTrackingUrls().length) {
            return;
        }

        // Reset before the request so a later round starts counting from zero.
        trackingCount = 0;
        Reward reward = landingEvent.getReward();
        if (reward == null) {
            if (rewardEventListener != null) {
                rewardEventListener.onFailure(RewardResult.MISSING_REWARD);
            }
            return;
        }

        if (rewardEventListener != null) {
            rewardEventListener.onRequested();
        }

        // The status-check URL serves as the reward request. Either outcome unregisters the
        // browser listener, but only success marks the campaign rewarded.
        eventDispatcher.requestRewardEvent(reward.getStatusCheckUrl(), new EventRequestListener() {
            @Override
            public void onSuccess() {
                unregisterBrowserListener(browserListener);
                markRewarded(campaign);

                if (rewardEventListener != null) {
                    rewardEventListener.onSuccess();
                }
            }

            @Override
            public void onFailure(RewardError error) {
                unregisterBrowserListener(browserListener);

                if (rewardEventListener != null) {
                    rewardEventListener.onFailure(RewardResult.getNativeAdRewardResultFromException(error));
                }
            }
        });
    }

    /**
     * Marks the LANDING reward paid on every pooled NativeAd or NativeArticle that shares the
     * campaign's id. executeLandingRewardProcess then sees those copies as rewarded and won't
     * start another check for them.
     */
    public final void markRewarded(NativeCampaign campaign) {

        if (campaign instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) campaign;
            // Computed once from the clicked ad before iterating. When true, each pooled copy is
            // also marked rewarded as a whole, not just its landing reward.
            boolean isRewardFullyAvailable = isRewardFullyAvailable(nativeAd);

            NativeAdPool.getInstance().iterateAds(nativeAd.getAd().getId(), new NativeAdPool.Action() {
                @Override
                public void onItem(NativeAd ad) {
                    Event event = ad.getAd().getEvent(Event.Type.LANDING);
                    if (event != null && event.getReward() != null) {
                        event.getReward().markAsRewarded();
                    }

                    if (isRewardFullyAvailable) {
                        ad.markAsRewarded();
                    }
                }
            });
        }
        else if (campaign instanceof NativeArticle) {
            Article article = ((NativeArticle)campaign).getArticle();

            NativeArticlePool.getInstance().iterateArticles(article.getId(), new NativeArticlePool.Action() {
                @Override
                public void onItem(NativeArticle item) {
                    Event event = item.getArticle().getEvent(Event.Type.LANDING);
                    if (event != null && event.getReward() != null) {
                        event.getReward().markAsRewarded();
                    }
                }
            });
        }
    }

    /**
     * True only when the ad's total available reward equals the landing reward's receivable
     * amount, for example 10 against 10; 15 against 10 gives false.
     */
    public final boolean isRewardFullyAvailable(NativeAd nativeAd) {
        Ad ad = nativeAd.getAd();
        Event event = ad.getEvent(Event.Type.LANDING);

        return event != null && event.getReward() != null &&
                nativeAd.getAvailableReward() == event.getReward().getReceivableAmount();
    }

    public final void requestTrackingEvents(NativeCampaign campaign, final RewardEventListener listener) {

        Event event = getLandingEvent(campaign);
        if (event == null) {
            return;
        }

        // A null array ends here; an empty one sends no requests.
        String[] urls = event.getTrackingUrls();
        if (urls == null) {
            return;
        }

        // Starting a fresh round means a failure from an earlier round does not block this one.
        trackingCount = 0;
        error = null;

        // Each URL gets its own callback, and every response, success or failure, is counted
        // through the synchronized handleTrackingResult.
        for (String url : urls) {
            eventDispatcher.requestRewardEvent(url, new EventRequestListener() {
                @Override
                public void onSuccess() {
                    handleTrackingResult(campaign, listener, null);
                }

                @Override
                public void onFailure(RewardError error) {
                    handleTrackingResult(campaign, listener, error);
                }
            });
        }
    }

    /**
     * Removes the listener from the shared browser and clears browserListener, so
     * startLandingCheck can register a new one.
     */
    public final void unregisterBrowserListener(SKPAdBrowser.OnBrowserEventListener listener) {
        SKPAdBrowser.getInstance(context).removeBrowserEventListener(listener);
        browserListener = null;
    }
}
