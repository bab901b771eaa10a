/*
 * Source of article pages: given a request, it returns a Single that emits one ArticleResult or
 * fails.
 */
package com.skplanet.skpad.benefit.core.article.data.source;

import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface ArticleDataSource {
    @NotNull
    Single<ArticleResult> fetchArticles(@NotNull ArticleRequest articleRequest);
}
