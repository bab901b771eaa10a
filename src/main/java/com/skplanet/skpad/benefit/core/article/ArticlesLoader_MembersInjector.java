/*
 * Dagger members injector for ArticlesLoader: it holds one provider per injectable field and, when
 * asked, pulls a value from each and assigns it straight to the loader's public fields. The static
 * inject methods let a component set each field on its own without building this object.
 */
package com.skplanet.skpad.benefit.core.article;

import com.skplanet.skpad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ArticlesLoader_MembersInjector implements MembersInjector<ArticlesLoader> {
  /**
   * Supplies ArticlesLoader.skpAdSessionRepository; each injectMembers call asks it once.
   */
  public final Provider<SKPAdSessionRepository> sessionRepositoryProvider;

  public final Provider<FetchArticleUseCase> fetchArticleUseCaseProvider;

  public ArticlesLoader_MembersInjector(
      Provider<SKPAdSessionRepository> sessionRepositoryProvider,
      Provider<FetchArticleUseCase> fetchArticleUseCaseProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.fetchArticleUseCaseProvider = fetchArticleUseCaseProvider;
  }

  public static MembersInjector<ArticlesLoader> create(
      Provider<SKPAdSessionRepository> sessionRepositoryProvider,
      Provider<FetchArticleUseCase> fetchArticleUseCaseProvider) {
    return new ArticlesLoader_MembersInjector(
        sessionRepositoryProvider, fetchArticleUseCaseProvider);
  }

  @Override
  public void injectMembers(ArticlesLoader instance) {
    // Provider get() is called per injection, so whether loaders share one repository depends on
    // how the provider is bound, not on this class.
    injectSkpAdSessionRepository(instance, sessionRepositoryProvider.get());
    injectFetchArticleUseCase(instance, fetchArticleUseCaseProvider.get());
  }

  /**
   * The annotation names the exact target field; the method is a plain assignment with no null
   * check.
   */
  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.article.ArticlesLoader.skpAdSessionRepository")
  public static void injectSkpAdSessionRepository(ArticlesLoader instance,
      SKPAdSessionRepository skpAdSessionRepository) {
    instance.skpAdSessionRepository = skpAdSessionRepository;
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.article.ArticlesLoader.fetchArticleUseCase")
  public static void injectFetchArticleUseCase(ArticlesLoader instance,
      FetchArticleUseCase fetchArticleUseCase) {
    instance.fetchArticleUseCase = fetchArticleUseCase;
  }
}
