/*
 * Wraps an Article together with the unit it was loaded for and a per-object map of extras.
 * Participation is read from the reward on the article's LANDING event. getId gives the article id
 * that NativeArticlePool uses to group copies.
 */
package com.skplanet.skpad.benefit.presentation.article;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.models.Article;
import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.presentation.NativeCampaign;

import java.util.HashMap;
import java.util.Map;

/**
 * One loaded article of a unit as the feed shows it (the article counterpart of NativeAd).
 */
public class NativeArticle implements NativeCampaign {

    @NonNull
    private final Article article;
    @NonNull
    private final String unitId;
    /**
     * A HashMap held by each object, so extras set on one copy of an article are not seen by
     * another copy.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public NativeArticle(@NonNull Article article, @NonNull String unitId) {
        this.article = article;
        this.unitId = unitId;
    }

    @NonNull
    public Article getArticle() {
        return article;
    }

    public int getId() {
        return article.getId();
    }

    @NonNull
    @Override
    public String getUnitId() {
        return unitId;
    }

    /**
     * True once the landing reward of the article was paid.
     */
    @Override
    public boolean isParticipated() {
        Event landing = article.getEvent(Event.Type.LANDING);
        // False when the article has no LANDING event, when that event has no reward, or when the
        // reward is not marked rewarded.
        return landing != null && landing.getReward() != null && landing.getReward().isRewarded();
    }

    /**
     * True even when the key was set to null, a case getExtra cannot tell apart from an unset key.
     */
    @Override
    public boolean hasExtra(@NonNull String key) {
        return extras.containsKey(key);
    }

    @Nullable
    @Override
    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public void setExtra(@NonNull String key, @Nullable Object value) {
        extras.put(key, value);
    }
}
