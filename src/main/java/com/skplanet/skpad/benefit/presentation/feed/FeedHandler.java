/*
 * Drives a feed of ads and articles for one unit. It gets its collaborators by dependency
 * injection, preloads feed items and, with tab UI, CPS items through loaders from
 * FeedItemLoaderManager, and reports the result to a single listener. It also builds the Intent
 * that opens the feed screen. Preload state lives in shared fields: preloadListener marks a
 * preload in progress, feedItems and cpsItems stay null until their fetch ends, and feedError and
 * cpsError record failures. Both fetch callbacks are observed on the Android main thread and call
 * notifyPreloadResult, which reports only once every needed list has arrived. The getters re-read
 * the loaders' caches on each call instead of using the preload fields.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.dagger.base.Injection;
import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.core.ad.AdError;
import com.skplanet.skpad.benefit.core.ad.AdRevenueType;
import com.skplanet.skpad.benefit.core.network.ApiException;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings;
import com.skplanet.skpad.benefit.presentation.article.NativeArticle;
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider;
import com.skplanet.skpad.benefit.presentation.feed.domain.CpsListItemLoader;
import com.skplanet.skpad.benefit.presentation.feed.domain.FeedListItemLoader;
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class FeedHandler {

    private static final String TAG = "FeedHandler";

    @Inject
    public FeedConfig  feedConfig;

    /**
     * Each constructor copies this from the FeedConfig. A null value makes startFeedActivity do
     * nothing and makes preload fail with INVALID_PARAMETERS.
     */
    public String  unitId;

    @Inject
    public PrivacyPolicyManager privacyPolicyManager;

    @Inject
    public UnitManager     unitManager;

    @Inject
    @AppId
    public String          appId;

    @Inject
    public FeedItemLoaderManager feedItemLoaderManager;

    @Inject
    public TotalRewardUseCase totalRewardUseCase;

    /**
     * Non-null while a preload is in progress. A second preload is rejected until
     * notifyPreloadResult clears this field.
     */
    public FeedPreloadListener preloadListener;
    public AdError feedError;
    public AdError cpsError;
    /**
     * Null means the feed fetch has not finished. After a failure it becomes an empty list, so
     * completion can still be detected.
     */
    public List feedItems = null;
    /**
     * Tracked only when tab UI is enabled. Otherwise isPreloadComplete ignores it.
     */
    public List cpsItems = null;
    /**
     * An accepted preload calls at most one of these methods, from the main thread. A rejected
     * preload calls onError immediately on the caller's thread.
     */
    public interface FeedPreloadListener {
        void onPreloaded();
        void onError(@NonNull AdError error);
    }


    ///
    /// constructor
    ///
    @Inject
    public FeedHandler(FeedConfig feedConfig, UnitManager unitManager, @AppId String appId, PrivacyPolicyManager privacyPolicyManager) {

        // The injection factory uses this constructor. It sets only the four values passed in and
        // skips the loader reset and the settings fetch; feedItemLoaderManager and
        // totalRewardUseCase arrive later through field injection.
        this.unitId = feedConfig.getUnitId();
        this.feedConfig = feedConfig;
        this.unitManager = unitManager;
        this.appId = appId;
        this.privacyPolicyManager = privacyPolicyManager;
    }

    public FeedHandler(@NonNull Context context, @NonNull String unitId) {
        // Finds the component provider registered under the SKPAdBenefit key. If that key is
        // absent, construction fails with IllegalStateException.
        FeedComponentProvider feedComponentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get("SKPAdBenefit");
        if(feedComponentProvider == null) {
            throw new IllegalStateException("SKPAdBenefit must be initialized first");
        }

        // Field injection fills feedConfig and the other @Inject fields. unitId is then read from
        // the injected config, so the unitId argument only selects the component.
        feedComponentProvider.getFeedComponent(context, unitId).inject(this);

        this.unitId = this.feedConfig.getUnitId();
        this.preloadListener = null;
        loadBenefitSettings();

        // Resets the loader manager with the active config before any preload or cache read uses
        // it.
        feedItemLoaderManager.reset(this.feedConfig);
        return;
    }

    /**
     * Subscribes to an asynchronous fetch of the benefit settings for unitId. Failures are only
     * logged and nothing is rethrown.
     */
    public final void loadBenefitSettings() {
        this.unitManager.fetchBenefitSettings(this.unitId).subscribe((Consumer<Object>) t -> {
            BenefitSettings benefitSettings = (BenefitSettings) t;
        }, (Consumer<Throwable>) throwable -> {
            SKPAdLog.e(TAG, throwable);
        });
    }

    public FeedHandler(FeedConfig feedConfig) {
        FeedComponentProvider feedComponentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get("SKPAdBenefit");
        if (feedComponentProvider == null) {
            throw new IllegalStateException("SKPAdBenefit must be initialized first");
        }
        // Same sequence as the Context constructor, except that the component is chosen by the
        // config itself.
        feedComponentProvider.getFeedComponent(feedConfig).inject(this);
        this.unitId = feedConfig.getUnitId();
        this.preloadListener = null;

        loadBenefitSettings();

        feedItemLoaderManager.reset(feedConfig);
    }

    @NonNull
    public static Intent getFeedIntent(Context context, FeedConfig feedConfig, @Nullable EntryPoint entryPoint) {
        Intent intent;
        Bundle bundle = new Bundle();
        // The Fullscreen UI type opens FeedFullscreenActivity, and every other UI type opens
        // FeedBottomSheetActivity. Each activity uses its own key prefix for the extras.
        if (feedConfig.getUiType() == FeedConfig.UiType.Fullscreen) {
            intent = new Intent(context, FeedFullscreenActivity.class);

            // The entry point, which may be null, travels inside a nested Bundle. The config is
            // put directly on the Intent.
            bundle.putParcelable("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_ENTRY_POINT", entryPoint);
            intent.putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_FEED_CONFIG", feedConfig);
            intent.putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_BUNDLE", bundle);
        } else {
            intent = new Intent(context, FeedBottomSheetActivity.class);

            bundle.putParcelable("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT", entryPoint);
            intent.putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG", feedConfig);
            intent.putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE", bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context such as an application context to
        // start the screen. CLEAR_TOP reuses an existing instance on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public void startFeedActivity(Context context) {
        startFeedActivity(context, null);
    }

    public void startFeedActivity(Context context, @Nullable EntryPoint entryPoint) {
        // Without a unit id this quietly does nothing; no error is reported.
        if (unitId == null) {
            return;
        }

        launchFeed(context, entryPoint);
    }


    /**
     * Reads both loaders' caches on every call and keeps only AdHolder items, feed items first and
     * then CPS items, in a new list. For example, a feed cache of two ads and one article plus a
     * CPS cache of one ad gives three ads.
     */
    public final Collection getAds() {
        FeedListItemLoader feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig);
        CpsListItemLoader feedCpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig);

        List<FeedListItem> feedItems = feedListItemLoader.loadCache();
        List<FeedListItem> cpsItems = feedCpsListItemLoader.loadCache();
        Collection ads = new ArrayList<>();
        for (FeedListItem item : feedItems) {
            if (item instanceof FeedListItem.AdHolder) {
                ads.add(((FeedListItem.AdHolder) item).getAd());
            }
        }
        for (FeedListItem item : cpsItems) {
            if (item instanceof FeedListItem.AdHolder) {
                ads.add(((FeedListItem.AdHolder) item).getAd());
            }
        }
        return ads;
    }


    /**
     * Same merge as getAds, except that it keeps NativeAdHolder items and returns their NativeAd
     * objects.
     */
    public final Collection getNativeAds() {
        FeedListItemLoader feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig);
        CpsListItemLoader feedCpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig);

        List<FeedListItem> feedItems = feedListItemLoader.loadCache();
        List<FeedListItem> cpsItems = feedCpsListItemLoader.loadCache();
        Collection<NativeAd> nativeAds = new ArrayList<>();
        for (FeedListItem item : feedItems) {
            if (item instanceof FeedListItem.NativeAdHolder) {
                nativeAds.add(((FeedListItem.NativeAdHolder) item).getNativeAd());
            }
        }
        for (FeedListItem item : cpsItems) {
            if (item instanceof FeedListItem.NativeAdHolder) {
                nativeAds.add(((FeedListItem.NativeAdHolder) item).getNativeAd());
            }
        }
        return nativeAds;
    }

    /**
     * Articles come only from the feed loader's cache; CPS items are not searched.
     */
    public final Collection getNativeArticles() {
        FeedListItemLoader feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig);
        List<FeedListItem> items = feedListItemLoader.loadCache();
        Collection<NativeArticle> articles = new ArrayList<>();
        for (FeedListItem item : items) {
            if (item instanceof FeedListItem.Article) {
                articles.add(((FeedListItem.Article) item).getNativeArticle());
            }
        }
        return articles;
    }

    /**
     * The count is recomputed from the caches each time, so it can change between calls.
     */
    public int getAdsSize() {
        return getAds().size();
    }

    public int getArticlesSize() {
        return getNativeArticles().size();
    }

    @Nullable
    public NativeAd getFirstNativeAd() {
        // Returns the first native ad in merge order, feed before CPS, or null when there is none.
        Collection nativeAds = getNativeAds();
        if (nativeAds.size() == 0) {
            return null;
        }

        return (NativeAd) nativeAds.iterator().next();
    }

    @Nullable
    public NativeArticle getFirstNativeArticle() {
        Collection nativeArticles = getNativeArticles();
        if (nativeArticles.size() == 0) {
            return null;
        }

        return (NativeArticle) nativeArticles.iterator().next();
    }

    public int getSize() {
        // Both parts re-read the caches. For example, 3 ads plus 2 articles gives 5.
        return getAdsSize() + getArticlesSize();
    }

    public int getTotalReward() {
        return totalRewardUseCase.invoke();
    }

    public final void launchFeed(Context context, EntryPoint entryPoint) {
        context.startActivity(getFeedIntent(context, feedConfig, entryPoint));
    }

    /**
     * With tab UI, an error is reported only if both streams failed. If the feed fails but CPS
     * succeeds, this returns false and the listener gets onPreloaded.
     */
    public final boolean hasErrors() {
        if(feedConfig.isTabUiEnabled()) {
            return (feedError != null) && (cpsError != null);
        } else {
            return feedError != null;
        }
    }

    public final boolean isPreloadComplete() {
        // Complete means a listener is set, feedItems is non-null, and cpsItems is non-null when
        // tab UI is on. With tab UI, a finished feed and a pending CPS fetch give false.
        boolean hasPendingMessages = (preloadListener == null) || (feedItems == null);
        boolean hasPendingCpsMessages = (cpsItems == null) && (feedConfig.isTabUiEnabled());
        return !hasPendingMessages && !hasPendingCpsMessages;
    }

    public final void notifyPreloadResult() {
        // The first callback to arrive usually returns here. Only the last of the needed fetches
        // passes this check.
        if(!isPreloadComplete()) {
            return;
        }

        if(hasErrors()) {
            // feedError is non-null in both branches of hasErrors, so the listener always receives
            // a real error object.
            preloadListener.onError(feedError);
        } else {
            preloadListener.onPreloaded();
        }
        // Clearing the errors and the listener makes later callbacks return early and lets a new
        // preload begin.
        feedError = null;
        cpsError = null;
        preloadListener = null;
    }

    public void preload(@NonNull final FeedPreloadListener feedPreloadListener) {

        String msg;

        // The guards run in order: missing unit id, then missing privacy consent, then a preload
        // already in progress. Each reports through the passed listener and returns without
        // fetching.
        if(unitId == null) {
            ApiException.ErrorType errorType = ApiException.ErrorType.INVALID_PARAMETERS;
            msg = "Fail to preload:" + errorType;
            SKPAdLog.w(TAG, msg);
            feedPreloadListener.onError(new AdError(errorType));
            return;
        }

        if(!privacyPolicyManager.isConsentGranted()) {
            msg = "Privacy Policy is not accepted.";
            msg = "Fail to preload:" + msg;
            SKPAdLog.w(TAG, msg);
            feedPreloadListener.onError(new AdError(new IllegalStateException("Failed to Load ads: Privacy Policy is not accepted.")));
            return;
        }

        // Only one preload at a time is allowed. The new listener gets WAITING_FOR_RESPONSE, and
        // the active one is left untouched.
        if(preloadListener != null) {
            msg = "Already preloading";
            msg = "Fail to preload: " + msg;
            SKPAdLog.w(TAG, msg);
            feedPreloadListener.onError(new AdError(ApiException.ErrorType.WAITING_FOR_RESPONSE));
            return;
        }

        // isPreloadComplete treats a null listener as pending, so the listener is stored before
        // either fetch starts.
        this.preloadListener = feedPreloadListener;

        reloadFeedItems();
        reloadCpsItems();
    }

    public final void reloadCpsItems() {

        // Without tab UI there is no CPS stream, and completion depends on the feed alone.
        if(!feedConfig.isTabUiEnabled()) {
            return;
        }

        // The error and list are cleared before the fetch, so stale values from an earlier preload
        // cannot count as done.
        cpsError = null;
        cpsItems = null;
        CpsListItemLoader feedCpsListItemLoader = feedItemLoaderManager.getFeedCpsListItemLoader(feedConfig);
        feedCpsListItemLoader.reset();
        // The fetch runs on the io scheduler and its result is delivered on the Android main
        // thread, where the shared fields are updated.
        feedCpsListItemLoader.fetch(true, null)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    cpsItems = list;
                    notifyPreloadResult();
                }, throwable-> {
                    // On failure the error is recorded before notifying, so hasErrors can see it.
                    // The empty list marks the stream as finished.
                    cpsError = new AdError(throwable);
                    cpsItems = new ArrayList();
                    notifyPreloadResult();
                    SKPAdLog.w(TAG, "Fail to get CPS items:" + throwable);
                });
    }

    public final void reloadFeedItems() {

        // Resets the feed state so that isPreloadComplete waits for this fetch.
        feedError = null;
        feedItems = null;

        FeedListItemLoader feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig);
        feedListItemLoader.reset();

        SKPAdLog.d(TAG, "[preloadFeed] feedListItemLoader.fetch");

        // The second argument passes an array holding only EXCPS when tab UI is enabled, and null
        // otherwise. The third argument carries the articles-enabled flag from the config.
        feedListItemLoader.fetch(
                true,
                feedConfig.isTabUiEnabled()? new AdRevenueType[] { AdRevenueType.EXCPS }: null,
                feedConfig.isArticlesEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    SKPAdLog.d(TAG, "preloadFeed() success!!");
                    feedItems = list;
                    notifyPreloadResult();
                }, throwable -> {
                    // As with CPS, the error is stored and feedItems becomes an empty list before
                    // notifying, so completion is still detected.
                    feedError = new AdError(throwable);
                    feedItems = new ArrayList<>();
                    notifyPreloadResult();
                    SKPAdLog.w(TAG, "Fail to get Feed items:" + throwable);
                });
    }
}
