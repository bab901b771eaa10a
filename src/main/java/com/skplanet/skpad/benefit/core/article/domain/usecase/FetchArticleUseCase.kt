/*
 * Exposes article fetching as an injectable use case that hands each request straight to the
 * repository.
 */
package com.skplanet.skpad.benefit.core.article.domain.usecase

import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult
import com.skplanet.skpad.benefit.core.article.domain.repository.ArticleRepository

import io.reactivex.Single

import javax.inject.Inject

class FetchArticleUseCase @Inject constructor(
    private val articleRepository: ArticleRepository
) {
    /**
     * Adds no mapping, caching or error handling, so the repository's Single and its errors reach
     * the caller unchanged.
     */
    fun fetch(articleRequest: ArticleRequest): Single<ArticleResult> =
        articleRepository.fetchArticles(articleRequest)
}
