/*
 * Immutable settings of one feed unit, built through Builder and handed to the feed screens.
 * Component classes given to the Builder are stored as class names. Each build method turns a name
 * into a new object through its no-argument constructor, and falls back to a fixed default class
 * when the name is absent or cannot be instantiated. The remaining build methods return fixed
 * objects or null, and the getters return the stored values unchanged.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.config.UnitConfig;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter;
import com.skplanet.skpad.benefit.presentation.feed.ad.DefaultCpsAdsAdapter;
import com.skplanet.skpad.benefit.presentation.feed.article.ArticlesAdapter;
import com.skplanet.skpad.benefit.presentation.feed.config.OptInFeature;
import com.skplanet.skpad.benefit.presentation.feed.error.FeedErrorViewHolder;
import com.skplanet.skpad.benefit.presentation.feed.error.SKPAdDefaultFeedErrorViewHolder;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.skplanet.skpad.benefit.presentation.feed.feedback.DefaultFeedFeedbackHandler;
import com.skplanet.skpad.benefit.presentation.feed.feedback.FeedFeedbackHandler;
import com.skplanet.skpad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter;
import com.skplanet.skpad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.FeedToolbarHolder;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Settings of one feed unit: how the feed is shown, which ad kinds it takes and which classes
 * draw its header, toolbar, error view and ad rows. The classes are kept by name and a new
 * instance is made for every screen that asks; a class that cannot be made gives the default.
 */
public class FeedConfig extends UnitConfig {

    /**
     * Log tag used when a configured class cannot be instantiated.
     */
    private static final String TAG = "FeedConfig";

    /**
     * Fullscreen is the Builder's start value and no Builder method changes it, so built configs
     * carry Fullscreen.
     */
    public enum UiType {
        Fullscreen,
        BottomSheet
    }

    /**
     * uiType and these flags are fixed at build time; only articlesEnabled and
     * profileBannerEnabled have Builder setters that can change them from their start values.
     */
    private final UiType uiType;
    private final boolean tabUiEnabled;
    private final boolean filterUiEnabled;
    private final boolean articlesEnabled;
    private final boolean profileBannerEnabled;
    private final boolean htmlTypeEnabled;
    private final boolean imageTypeEnabled;
    private final boolean topDATypeEnabled;
    private final boolean showInquiryButton;

    /**
     * The Builder has no setters for these tab and filter styling values, so built configs hold
     * null for each of them.
     */
    @Nullable
    private final Integer tabSelectedColor;
    @Nullable
    private final Integer tabDefaultColor;
    @Nullable
    private final Integer tabBackgroundResId;
    /**
     * The getter returns this same array, so any change made to it is seen by every later reader.
     */
    @Nullable
    private final String[] tabTextArray;
    @Nullable
    private final Integer filterTextSelectedColor;
    @Nullable
    private final Integer filterTextDefaultColor;
    @Nullable
    private final Integer filterBackgroundSelectedColor;
    @Nullable
    private final Integer filterBackgroundDefaultColor;

    /**
     * Like the styling values, these unit ids, the launcher and the article categories have no
     * Builder setters and stay null.
     */
    @Nullable
    private final String exitInterstitialUnitId;
    @Nullable
    private final String bannerUnitId;
    @Nullable
    private final Launcher launcher;
    @Nullable
    private final List<String> articleCategories;
    /**
     * Always the Builder's empty set, so containsOptInFeature returns false for every feature.
     */
    @NonNull
    private final Set<OptInFeature> optInFeatures;

    /**
     * Stored as names from Class.getName, so the config keeps no Class reference; null means the
     * default class is used.
     */
    @Nullable
    private final String feedHeaderViewAdapterClass;
    @Nullable
    private final String feedToolbarHolderClass;
    @Nullable
    private final String feedErrorViewHolderClass;
    @Nullable
    private final String adsAdapterClass;

    /**
     * Copies every Builder field, reducing the four component classes to names on the way.
     */
    private FeedConfig(@NonNull Builder builder) {
        super(builder.unitId);
        this.uiType = builder.uiType;
        this.tabUiEnabled = builder.tabUiEnabled;
        this.filterUiEnabled = builder.filterUiEnabled;
        this.articlesEnabled = builder.articlesEnabled;
        this.profileBannerEnabled = builder.profileBannerEnabled;
        this.htmlTypeEnabled = builder.htmlTypeEnabled;
        this.imageTypeEnabled = builder.imageTypeEnabled;
        this.topDATypeEnabled = builder.topDATypeEnabled;
        this.showInquiryButton = builder.showInquiryButton;
        this.tabSelectedColor = builder.tabSelectedColor;
        this.tabDefaultColor = builder.tabDefaultColor;
        this.tabBackgroundResId = builder.tabBackgroundResId;
        this.tabTextArray = builder.tabTextArray;
        this.filterTextSelectedColor = builder.filterTextSelectedColor;
        this.filterTextDefaultColor = builder.filterTextDefaultColor;
        this.filterBackgroundSelectedColor = builder.filterBackgroundSelectedColor;
        this.filterBackgroundDefaultColor = builder.filterBackgroundDefaultColor;
        this.exitInterstitialUnitId = builder.exitInterstitialUnitId;
        this.bannerUnitId = builder.bannerUnitId;
        this.launcher = builder.launcher;
        this.articleCategories = builder.articleCategories;
        this.optInFeatures = builder.optInFeatures;
        this.feedHeaderViewAdapterClass = className(builder.feedHeaderViewAdapterClass);
        this.feedToolbarHolderClass = className(builder.feedToolbarHolderClass);
        this.feedErrorViewHolderClass = className(builder.feedErrorViewHolderClass);
        this.adsAdapterClass = className(builder.adsAdapterClass);
    }

    @Nullable
    private static String className(@Nullable Class<?> type) {
        // A null class gives a null name, which instantiateOrDefault treats as a request for the
        // default.
        return type != null ? type.getName() : null;
    }

    @NonNull
    public UiType getUiType() {
        return uiType;
    }

    public boolean isTabUiEnabled() {
        return tabUiEnabled;
    }

    public boolean isFilterUiEnabled() {
        return filterUiEnabled;
    }

    public boolean isArticlesEnabled() {
        return articlesEnabled;
    }

    public boolean isProfileBannerEnabled() {
        return profileBannerEnabled;
    }

    public boolean isHtmlTypeEnabled() {
        return htmlTypeEnabled;
    }

    public boolean isImageTypeEnabled() {
        return imageTypeEnabled;
    }

    public boolean isTopDATypeEnabled() {
        return topDATypeEnabled;
    }

    public boolean shouldShowInquiryButton() {
        return showInquiryButton;
    }

    @Nullable
    public Integer getTabSelectedColor() {
        return tabSelectedColor;
    }

    @Nullable
    public Integer getTabDefaultColor() {
        return tabDefaultColor;
    }

    @Nullable
    public Integer getTabBackgroundResId() {
        return tabBackgroundResId;
    }

    @Nullable
    public String[] getTabTextArray() {
        return tabTextArray;
    }

    @Nullable
    public Integer getFilterTextSelectedColor() {
        return filterTextSelectedColor;
    }

    @Nullable
    public Integer getFilterTextDefaultColor() {
        return filterTextDefaultColor;
    }

    @Nullable
    public Integer getFilterBackgroundSelectedColor() {
        return filterBackgroundSelectedColor;
    }

    @Nullable
    public Integer getFilterBackgroundDefaultColor() {
        return filterBackgroundDefaultColor;
    }

    @Nullable
    public String getExitInterstitialUnitId() {
        return exitInterstitialUnitId;
    }

    @Nullable
    public String getBannerUnitId() {
        return bannerUnitId;
    }

    /**
     * The launcher for this feed's landings; null means the SDK-wide one.
     */
    @Nullable
    public Launcher getLauncher() {
        return launcher;
    }

    @Nullable
    public List<String> getArticleCategories() {
        return articleCategories;
    }

    public boolean containsOptInFeature(@NonNull OptInFeature feature) {
        return optInFeatures.contains(feature);
    }

    /**
     * Makes a new adapter on each call. With no class set, or one that fails to instantiate, the
     * result is a DefaultFeedHeaderViewAdapter.
     */
    @NonNull
    public FeedHeaderViewAdapter buildHeaderViewAdapter() {
        return (FeedHeaderViewAdapter) instantiateOrDefault(feedHeaderViewAdapterClass, DefaultFeedHeaderViewAdapter.class);
    }

    /**
     * Same lookup as the header: the configured toolbar holder class, otherwise
     * DefaultFeedToolbarHolder.
     */
    @NonNull
    public FeedToolbarHolder buildFeedToolbarHolder() {
        return (FeedToolbarHolder) instantiateOrDefault(feedToolbarHolderClass, DefaultFeedToolbarHolder.class);
    }

    @NonNull
    public FeedErrorViewHolder buildFeedErrorViewHolder() {
        // Uses the error view holder class from the Builder, otherwise
        // SKPAdDefaultFeedErrorViewHolder, and makes a new one per call.
        return (FeedErrorViewHolder) instantiateOrDefault(feedErrorViewHolderClass, SKPAdDefaultFeedErrorViewHolder.class);
    }

    @NonNull
    public FeedFeedbackHandler buildFeedFeedbackHandler() {
        // Always a new DefaultFeedFeedbackHandler; no Builder setting affects it.
        return new DefaultFeedFeedbackHandler();
    }

    /**
     * Null: no opt-in button handler is set for this feed.
     */
    @Nullable
    public OptInAndShowPopButtonHandler buildOptInAndShowPopButtonHandler() {
        return null;
    }

    /**
     * The ad rows of the feed; without an adapter class of its own the feed uses the SDK's
     * default ad row adapter.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public AdsAdapter<AdsAdapter.NativeAdViewHolder> buildAdsAdapter() {
        // instantiateOrDefault returns Object, so the result is cast; the cast is unchecked
        // because of the generic type argument.
        return (AdsAdapter<AdsAdapter.NativeAdViewHolder>) instantiateOrDefault(adsAdapterClass, DefaultCpsAdsAdapter.class);
    }

    @NonNull
    public AdsAdapter<AdsAdapter.NativeAdViewHolder> buildCpsAdsAdapter() {
        // Always a new DefaultCpsAdsAdapter, the same class buildAdsAdapter falls back to, without
        // looking at any configured class.
        return new DefaultCpsAdsAdapter();
    }

    /**
     * Null: this feed has no articles adapter; articles are shown only when one is given.
     */
    @Nullable
    public ArticlesAdapter<?> buildArticlesAdapter() {
        return null;
    }

    /**
     * Tries the configured class first: Class.forName loads it, and its no-argument declared
     * constructor makes the object. Any reflective failure is logged and the default is made
     * instead. For example, a class whose only constructor takes a Context throws
     * NoSuchMethodException, so the default class is built.
     */
    @NonNull
    private Object instantiateOrDefault(@Nullable String className, @NonNull Class<?> defaultClass) {
        if (className != null) {
            try {
                return Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException exception) {
                SKPAdLog.e(TAG, "Failed to instantiate " + className + ".", exception);
            }
        }
        try {
            return defaultClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            // A default that cannot be made is not caught. It is rethrown as a RuntimeException
            // that wraps the cause, and the calling build method fails.
            throw new RuntimeException("Default class cannot be initialized.", exception);
        }
    }

    /**
     * Starts from fixed values, and each build call snapshots them, so one Builder can produce
     * several configs with the same settings.
     */
    public static class Builder {
        private final String unitId;
        private UiType uiType = UiType.Fullscreen;
        private boolean tabUiEnabled = false;
        private boolean filterUiEnabled = false;
        /**
         * Articles, the profile banner, HTML, image and top DA types and the inquiry button start
         * on; tabs and filters start off.
         */
        private boolean articlesEnabled = true;
        private boolean profileBannerEnabled = true;
        private boolean htmlTypeEnabled = true;
        private boolean imageTypeEnabled = true;
        private boolean topDATypeEnabled = true;
        private boolean showInquiryButton = true;
        private Integer tabSelectedColor;
        private Integer tabDefaultColor;
        private Integer tabBackgroundResId;
        private String[] tabTextArray;
        private Integer filterTextSelectedColor;
        private Integer filterTextDefaultColor;
        private Integer filterBackgroundSelectedColor;
        private Integer filterBackgroundDefaultColor;
        private String exitInterstitialUnitId;
        private String bannerUnitId;
        private Launcher launcher;
        private List<String> articleCategories;
        /**
         * Collections.emptySet gives an immutable empty set; adding to it would throw
         * UnsupportedOperationException.
         */
        private final Set<OptInFeature> optInFeatures = Collections.emptySet();
        private Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
        private Class<? extends FeedToolbarHolder> feedToolbarHolderClass;
        private Class<? extends FeedErrorViewHolder> feedErrorViewHolderClass;
        /**
         * The bound uses the raw AdsAdapter type, which is why buildAdsAdapter casts to the
         * parameterized type.
         */
        private Class<? extends AdsAdapter> adsAdapterClass;

        /**
         * The unit id is the only required value; it is passed to UnitConfig when the config is
         * built.
         */
        public Builder(@NonNull Context context, @NonNull String unitId) {
            this.unitId = unitId;
        }

        @NonNull
        public Builder articlesEnabled(boolean articlesEnabled) {
            this.articlesEnabled = articlesEnabled;
            return this;
        }

        @NonNull
        public Builder profileBannerEnabled(boolean profileBannerEnabled) {
            this.profileBannerEnabled = profileBannerEnabled;
            return this;
        }

        @NonNull
        public Builder feedHeaderViewAdapterClass(@Nullable Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass) {
            // The class needs a no-argument constructor to be used; otherwise the feed gets the
            // default header adapter.
            this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass;
            return this;
        }

        @NonNull
        public Builder feedToolbarHolderClass(@Nullable Class<? extends FeedToolbarHolder> feedToolbarHolderClass) {
            this.feedToolbarHolderClass = feedToolbarHolderClass;
            return this;
        }

        @NonNull
        public Builder feedErrorViewHolderClass(@Nullable Class<? extends FeedErrorViewHolder> feedErrorViewHolderClass) {
            this.feedErrorViewHolderClass = feedErrorViewHolderClass;
            return this;
        }

        @NonNull
        public Builder adsAdapterClass(@Nullable Class<? extends AdsAdapter> adsAdapterClass) {
            // Same rule as the header class: without a usable no-argument constructor,
            // DefaultCpsAdsAdapter is used.
            this.adsAdapterClass = adsAdapterClass;
            return this;
        }

        @NonNull
        public FeedConfig build() {
            // Each call makes a new FeedConfig from the Builder's values at that moment.
            return new FeedConfig(this);
        }
    }
}
