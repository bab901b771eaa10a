/*
 * Dagger factory for ArticleRepositoryImpl: it keeps a provider of ArticleDataSource and, on each
 * get(), asks that provider for a data source and constructs a new repository around it.
 */
package com.skplanet.skpad.benefit.core.article.data.repository;

import com.skplanet.skpad.benefit.core.article.data.source.ArticleDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
  public final Provider<ArticleDataSource> dataSourceProvider;

  public ArticleRepositoryImpl_Factory(Provider<ArticleDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ArticleRepositoryImpl get() {
    // The data source is fetched at this moment, so each repository gets whatever the provider
    // returns now.
    return newInstance(dataSourceProvider.get());
  }

  public static ArticleRepositoryImpl_Factory create(
      Provider<ArticleDataSource> dataSourceProvider) {
    return new ArticleRepositoryImpl_Factory(dataSourceProvider);
  }

  public static ArticleRepositoryImpl newInstance(ArticleDataSource dataSource) {
    return new ArticleRepositoryImpl(dataSource);
  }
}
