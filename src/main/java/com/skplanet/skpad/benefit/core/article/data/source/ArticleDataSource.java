package com.skplanet.skpad.benefit.core.article.data.source;

import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

/**
 * Fetches the page of articles described by one request.
 */
public interface ArticleDataSource {
    @l
    k0<ArticleResult> fetchArticles(@l ArticleRequest articleRequest);
}
