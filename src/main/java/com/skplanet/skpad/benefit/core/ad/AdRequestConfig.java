/*
 * Carries the options of one ad request as an immutable value made through Builder. The builder
 * starts with a null count, an empty supported type list, refresh false, and null revenue types
 * and category. build copies the builder's fields once, so setting builder values after build does
 * not change a config already built. AdsLoader.load reads these getters into AdRequestParams.
 */
package com.skplanet.skpad.benefit.core.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * How one AdsLoader.load asks for ads: how many (null: as many as the server gives), which kinds,
 * whether to start again from the first page, and which revenue types and shopping category.
 */
public class AdRequestConfig {

    @Nullable
    private final Integer count;
    @NonNull
    private final List<AdType> supportedTypes;
    /**
     * When this is true, AdsLoader.load passes a null paging key in place of its stored one.
     */
    private final boolean refresh;
    @Nullable
    private final String revenueTypes;
    @Nullable
    private final String cpsCategory;

    private AdRequestConfig(@NonNull Builder builder) {
        this.count = builder.count;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getSupportedTypes.
        this.supportedTypes = builder.supportedTypes;
        this.refresh = builder.refresh;
        this.revenueTypes = builder.revenueTypes;
        this.cpsCategory = builder.cpsCategory;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @NonNull
    public List<AdType> getSupportedTypes() {
        return supportedTypes;
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Nullable
    public String getRevenueTypes() {
        return revenueTypes;
    }

    @Nullable
    public String getCpsCategory() {
        return cpsCategory;
    }

    public static class Builder {
        private Integer count;
        /**
         * Starts as an empty list, so a config built without calling supportedTypes still returns
         * a non-null list.
         */
        private List<AdType> supportedTypes = Collections.emptyList();
        /**
         * Defaults to false, so an unset refresh continues from the loader's stored page.
         */
        private boolean refresh;
        private String revenueTypes;
        private String cpsCategory;

        @NonNull
        public Builder count(@Nullable Integer count) {
            this.count = count;
            return this;
        }

        @NonNull
        public Builder supportedTypes(@NonNull List<AdType> supportedTypes) {
            this.supportedTypes = supportedTypes;
            return this;
        }

        @NonNull
        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        @NonNull
        public Builder revenueTypes(@Nullable String revenueTypes) {
            this.revenueTypes = revenueTypes;
            return this;
        }

        @NonNull
        public Builder cpsCategory(@Nullable String cpsCategory) {
            this.cpsCategory = cpsCategory;
            return this;
        }

        @NonNull
        public AdRequestConfig build() {
            // Each call makes a new config from the builder's current values, so one builder can
            // produce several configs.
            return new AdRequestConfig(this);
        }
    }
}
