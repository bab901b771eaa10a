/*
 * Holds the data for one launch and is built through Builder. The Builder's constructor requires
 * the URI, while ad, article and unit id are optional and stay null unless set. Every field is
 * final, so a built LaunchInfo does not change.
 */
package com.skplanet.skpad.benefit.presentation;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.models.Article;

/**
 * One landing to open: the page and, when it belongs to one, the ad or article and its unit.
 */
public class LaunchInfo {

    @NonNull
    private final Uri uri;
    @Nullable
    private final Ad ad;
    @Nullable
    private final Article article;
    @Nullable
    private final String unitId;

    /**
     * Copies the builder's current values. Setters called on the same Builder afterwards affect
     * only later build calls, though the Ad and Article objects themselves are shared by
     * reference.
     */
    private LaunchInfo(@NonNull Builder builder) {
        this.uri = builder.uri;
        this.ad = builder.ad;
        this.article = builder.article;
        this.unitId = builder.unitId;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public Ad getAd() {
        return ad;
    }

    @Nullable
    public Article getArticle() {
        return article;
    }

    @Nullable
    public String getUnitId() {
        return unitId;
    }

    public static class Builder {
        private final Uri uri;
        private Ad ad;
        private Article article;
        private String unitId;

        public Builder(@NonNull Uri uri) {
            this.uri = uri;
        }

        /**
         * Each setter returns the same Builder so calls can be chained, e.g. new
         * Builder(uri).ad(ad).unitId(id).build().
         */
        @NonNull
        public Builder ad(@Nullable Ad ad) {
            this.ad = ad;
            return this;
        }

        @NonNull
        public Builder article(@Nullable Article article) {
            this.article = article;
            return this;
        }

        @NonNull
        public Builder unitId(@Nullable String unitId) {
            this.unitId = unitId;
            return this;
        }

        @NonNull
        public LaunchInfo build() {
            return new LaunchInfo(this);
        }
    }
}
