/*
 * Handles a successful article fetch for ArticlesLoader. It rejects an empty result as an error,
 * otherwise stores the server's next-page key and end flag back into the loader and then hands the
 * articles to the listener.
 */
package com.skplanet.skpad.benefit.core.article;

import com.google.gson.Gson;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.core.ad.AdError;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult;
import com.skplanet.skpad.benefit.core.network.ApiException;

import io.reactivex.functions.Consumer;

public class SuccessHandler implements Consumer<ArticleResult> {

    public final ArticlesLoader articlesLoader;

    public final ArticlesLoader.OnArticlesLoadedListener listener;

    public SuccessHandler(ArticlesLoader articlesLoader, ArticlesLoader.OnArticlesLoadedListener listener) {
        this.articlesLoader = articlesLoader;
        this.listener = listener;
    }

    @Override
    public void accept(ArticleResult articleResult) {
        // Null or empty lists both become an EMPTY_RESPONSE error, and queryKey and endReached
        // keep their old values.
        if (articleResult.getArticles() == null || articleResult.getArticles().size() == 0) {
            if(SKPAdLog.isEnabled()) {
                SKPAdLog.d(ArticlesLoader.LOG_TAG, "createArticleResultHandler called!! getArticles is empty:");
            }
            listener.onError(new AdError(ApiException.ErrorType.EMPTY_RESPONSE));
            return;
        }

        if (SKPAdLog.isEnabled()) {
            // The whole result is serialized to JSON only when logging is on, so this cost is
            // skipped otherwise.
            Gson gson = new Gson();
            SKPAdLog.d(ArticlesLoader.LOG_TAG, "createArticleResultHandler called!! articles.size() : " + articleResult.getArticles().size());
            SKPAdLog.d(ArticlesLoader.LOG_TAG, "createArticleResultHandler called!! articleResult:" + gson.toJson(articleResult));
        }

        // State is written before the callback, so a listener that calls load(..., false) from
        // onArticlesLoaded already sends the new key.
        articlesLoader.queryKey = articleResult.getQueryKey();
        // A null key marks the last page: any later continuation load fails without a request.
        articlesLoader.endReached = (articlesLoader.queryKey == null);
        listener.onArticlesLoaded(articleResult.getArticles());

    }
}
