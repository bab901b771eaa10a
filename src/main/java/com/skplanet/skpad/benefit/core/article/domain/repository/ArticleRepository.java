/*
 * Domain-side contract for fetching articles: turns an ArticleRequest into a Single that emits one
 * ArticleResult or an error.
 */
package com.skplanet.skpad.benefit.core.article.domain.repository;

import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface ArticleRepository {
    @NotNull
    Single<ArticleResult> fetchArticles(@NotNull ArticleRequest articleRequest);
}
