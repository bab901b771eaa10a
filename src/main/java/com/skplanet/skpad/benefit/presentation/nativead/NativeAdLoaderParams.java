/*
 * Holds the options for one native ad request: how many ads, which ad kinds are allowed, whether
 * to refresh, and optional revenue-type and CPS-category filters. Callers fill a Builder and call
 * build(). The Builder's fields start as false or null, so any flag not set stays off.
 * NativeAdLoader.buildRequestConfig then reads the getters to form an AdRequestConfig. Most fields
 * are final once built, but the web banner, HTML and topDA flags are plain public fields that can
 * still change after construction.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import androidx.annotation.Nullable;

public class NativeAdLoaderParams {
    /**
     * Requested ad count; null is allowed and is passed to the request as is.
     */
    public final Integer count;
    public final boolean nativeTypesEnabled;
    public final boolean imageTypeEnabled;
    public final boolean sdkTypeEnabled;
    public final boolean sdkBannerLargeTypeEnabled;
    public final boolean refresh;
    /**
     * Optional filter strings; null when the caller did not set them.
     */
    public final String revenueTypes;
    public final String cpsCategory;
    /**
     * Unlike the fields above these are not final, so they can be changed on a built instance, and
     * buildRequestConfig will read the new values.
     */
    public boolean webBannerTypeEnabled;
    public boolean htmlTypeEnabled;
    public boolean topDATypeEnabled;

    /**
     * Arguments are positional and several are adjacent booleans, so a direct caller must keep
     * this exact order; build() shows the matching call.
     */
    public NativeAdLoaderParams(Integer count,
                                 boolean nativeTypesEnabled,
                                 boolean imageTypeEnabled,
                                 boolean sdkTypeEnabled,
                                 boolean sdkBannerLargeTypeEnabled,
                                 boolean refresh,
                                 String revenueTypes,
                                 String cpsCategory,
                                 boolean webBannerTypeEnabled,
                                 boolean htmlTypeEnabled,
                                 boolean topDATypeEnabled) {
        this.count = count;
        this.nativeTypesEnabled = nativeTypesEnabled;
        this.imageTypeEnabled = imageTypeEnabled;
        this.sdkTypeEnabled = sdkTypeEnabled;
        this.sdkBannerLargeTypeEnabled = sdkBannerLargeTypeEnabled;
        this.refresh = refresh;
        this.revenueTypes = revenueTypes;
        this.cpsCategory = cpsCategory;
        this.webBannerTypeEnabled = webBannerTypeEnabled;
        this.htmlTypeEnabled = htmlTypeEnabled;
        this.topDATypeEnabled = topDATypeEnabled;
    }

    public Integer getCount() {
        return count;
    }

    public boolean isNativeTypesEnabled() {
        return nativeTypesEnabled;
    }
    public boolean isImageTypeEnabled() {
        return imageTypeEnabled;
    }
    public boolean isSdkTypeEnabled() { return sdkTypeEnabled; }
    public boolean isSdkBannerLargeTypeEnabled() { return sdkBannerLargeTypeEnabled; }
    public boolean shouldRefresh() {
        return refresh;
    }

    @Nullable
    public String getRevenueTypes() { return revenueTypes; }

    @Nullable
    public String getCpsCategory() { return cpsCategory; }

    public boolean isWebBannerTypeEnabled() {
        return webBannerTypeEnabled;
    }

    public boolean isHtmlTypeEnabled() { return htmlTypeEnabled; }

    public boolean isTopDATypeEnabled() { return topDATypeEnabled; }

    /**
     * Mutable builder whose setters return this for chaining; build() may be called more than
     * once, each call giving a new instance from the current field values.
     */
    public static class Builder {
        public Integer count;
        public boolean nativeTypesEnabled;
        public boolean imageTypeEnabled;
        public boolean sdkTypeEnabled;
        public boolean sdkBannerLargeTypeEnabled;
        public boolean refresh;
        public String revenueTypes;
        public String cpsCategory;
        public boolean webBannerTypeEnabled;
        public boolean htmlTypeEnabled;
        public boolean topDATypeEnabled;

        /**
         * Copies the current fields without checks, so an unset count stays null and unset flags
         * stay false.
         */
        public NativeAdLoaderParams build() {
            return new NativeAdLoaderParams(
                    count,
                    nativeTypesEnabled,
                    imageTypeEnabled,
                    sdkTypeEnabled,
                    sdkBannerLargeTypeEnabled,
                    refresh,
                    revenueTypes,
                    cpsCategory,
                    webBannerTypeEnabled,
                    htmlTypeEnabled,
                    topDATypeEnabled);
        }

        public Builder count(@Nullable Integer count) {
            this.count = count;
            return this;
        }

        public Builder nativeTypesEnabled(boolean nativeTypesEnabled) {
            this.nativeTypesEnabled = nativeTypesEnabled;
            return this;
        }

        /**
         * Sets the imageTypeEnabled field, which isImageTypeEnabled later reads.
         */
        public Builder imageTypesEnabled(boolean imageTypeEnabled) {
            this.imageTypeEnabled = imageTypeEnabled;
            return this;
        }

        public Builder sdkTypeEnabled(boolean sdkTypeEnabled) {
            this.sdkTypeEnabled = sdkTypeEnabled;
            return this;
        }

        public Builder sdkBannerLargeTypeEnabled(boolean sdkBannerLargeTypeEnabled) {
            this.sdkBannerLargeTypeEnabled = sdkBannerLargeTypeEnabled;
            return this;
        }

        /**
         * Defaults to false here, while the loadAd and shorter loadAds shortcuts in NativeAdLoader
         * set it to true.
         */
        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder revenueTypes(@Nullable String revenueTypes) {
            this.revenueTypes = revenueTypes;
            return this;
        }

        public Builder cpsCategory(@Nullable String cpsCategory) {
            this.cpsCategory = cpsCategory;
            return this;
        }

        public Builder webBannerTypeEnabled(boolean webBannerTypeEnabled) {
            this.webBannerTypeEnabled = webBannerTypeEnabled;
            return this;
        }

        public Builder htmlTypeEnabled(boolean htmlTypeEnabled) {
            this.htmlTypeEnabled = htmlTypeEnabled;
            return this;
        }

        public Builder topDATypeEnabled(boolean topDATypeEnabled) {
            this.topDATypeEnabled = topDATypeEnabled;
            return this;
        }
    }
}
