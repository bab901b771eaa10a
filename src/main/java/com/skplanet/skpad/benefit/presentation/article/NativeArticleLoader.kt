package com.skplanet.skpad.benefit.presentation.article

import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.article.ArticleCategory
import com.skplanet.skpad.benefit.core.article.ArticlesLoader
import com.skplanet.skpad.benefit.core.models.Article

/**
 * Loads a unit's articles through ArticlesLoader and hands them on as NativeArticles (kept in
 * NativeArticlePool). The first call of a refresh starts again from the first page.
 */
class NativeArticleLoader(private val unitId: String) {

    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(loadedArticles: Collection<NativeArticle>)
        fun onLoadError(error: AdError)
    }

    private val loader = ArticlesLoader(unitId)

    fun loadArticles(listener: OnArticlesLoadedListener, limit: Int, categories: List<String>?, refresh: Boolean) {
        loader.load(object : ArticlesLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(articles: Collection<Article>) {
                listener.onArticlesLoaded(articles.map { article ->
                    NativeArticle(article, unitId).also { NativeArticlePool.getInstance().add(it) }
                })
            }

            override fun onError(adError: AdError) {
                listener.onLoadError(adError)
            }
        }, categories?.map { ArticleCategory(it) }?.toTypedArray(), limit, refresh)
    }
}
