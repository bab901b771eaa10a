/*
 * Loads pages of articles for one placement and reports them to a listener. The constructor has
 * the component inject the session repository and fetch use case. load() builds an ArticleRequest
 * and subscribes to the use case's result, with SuccessHandler and ErrorHandler as consumers.
 * SuccessHandler writes queryKey and endReached back into this object, so one loader carries
 * paging state across calls and should serve one feed.
 */
package com.skplanet.skpad.benefit.core.article;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.ad.AdError;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult;
import com.skplanet.skpad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;
import com.skplanet.skpad.benefit.core.models.Article;
import com.skplanet.skpad.benefit.di.SKPAdBenefitBaseComponent;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Collection;

public class ArticlesLoader {

    /**
     * Package-private so both handlers can tag their log lines the same way.
     */
    static final String LOG_TAG = "ArticlesLoader";

    public final String placementId;

    // Key of the next page; null once the server has no more articles
    public String queryKey;

    /**
     * Set by SuccessHandler to true when a successful page comes back with no query key.
     */
    public boolean endReached = false;

    /**
     * Null until the constructor's inject call fills it; buildRequest reads the profile and VDID
     * from it.
     */
    public SKPAdSessionRepository skpAdSessionRepository;

    public FetchArticleUseCase fetchArticleUseCase;

    //------------------------------------------------------------------------------------------------------------------
    // Listeners
    //------------------------------------------------------------------------------------------------------------------

    public interface OnArticlesLoadedListener {
        void onArticlesLoaded(@NonNull Collection<Article> articles);
        void onError(@NonNull AdError adError);
    }

    public ArticlesLoader(String placementId) {
        this(placementId, SKPAdBenefitBase.getInstance().getBenefitBaseComponent());
    }

    public ArticlesLoader(String placementId, SKPAdBenefitBaseComponent benefitBaseComponent) {
        this.placementId = placementId;

        // Must run before any load, since load and buildRequest use the injected fields.
        benefitBaseComponent.inject(this);
    }

    public void load(@NonNull OnArticlesLoadedListener listener,
                     @Nullable ArticleCategory[] articleCategories,
                     int limit) {
        // Passing true always asks for the first page and ignores endReached.
        load(listener, articleCategories, limit, true);
    }

    public void load(@NonNull OnArticlesLoadedListener listener,
                     @Nullable ArticleCategory[] articleCategories,
                     int limit,
                     boolean cleanSeenIds) {
        // A follow-up page after the end fails at once with a bare AdError and makes no request; a
        // fresh load (cleanSeenIds true) is never blocked.
        if (endReached && !cleanSeenIds) {
            listener.onError(new AdError());
            return;
        }

        SKPAdLog.d(LOG_TAG, "load() called!! articleCategories:" + articleCategories);
        // No scheduler is chosen here, so the handlers run on whatever thread the use case's
        // stream delivers on.
        fetchArticleUseCase.fetch(buildRequest(limit, cleanSeenIds, articleCategories))
                .subscribe(createSuccessHandler(listener),
                        createErrorHandler(listener));

    }

    public final ArticleRequest buildRequest(int limit, boolean cleanSeenIds, ArticleCategory[] articleCategories) {
        // Fresh loads send a null key; follow-ups send the stored one, e.g. a previous page key
        // "k1" makes load(listener, cats, 10, false) request the page after "k1". A null category
        // array stays null rather than an empty list.
        return new ArticleRequest(placementId,
                limit,
                skpAdSessionRepository.getUserProfile(),
                cleanSeenIds ? null : queryKey,
                articleCategories == null ? null : Arrays.asList(articleCategories),
                skpAdSessionRepository.getVDID()
        );
    }

    //------------------------------------------------------------------------------------------------------------------
    // Handlers
    //------------------------------------------------------------------------------------------------------------------

    public final Consumer<ArticleResult>
    createSuccessHandler(@NonNull final OnArticlesLoadedListener listener) {
        return new SuccessHandler(this, listener);
    }

    public final Consumer<Throwable>
    createErrorHandler(@NonNull final OnArticlesLoadedListener listener) {
        return new ErrorHandler(this, listener);
    }

}
