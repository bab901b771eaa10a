/*
 * Fetches feed items over the network. load either sends a CPS-only request to its own loader, or
 * sends a general ad request that may run alongside an article request. Each load builds a Single
 * whose listener callbacks store results in local variables and pass them to emitResult.
 * emitResult emits once every started request has reported, blending the ads, and any articles,
 * with the matching blender. reset swaps in fresh loaders, and saving is unsupported.
 */
package com.skplanet.skpad.benefit.presentation.feed.data.datasource

import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.ad.AdRequestConfig
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.core.ad.AdType
import com.skplanet.skpad.benefit.core.ad.AdsLoader
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.core.unit.UnitManager
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.article.NativeArticleLoader
import com.skplanet.skpad.benefit.presentation.common.CompatibilityChecker
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.blender.Blender
import com.skplanet.skpad.benefit.presentation.feed.blender.CpsBlender
import com.skplanet.skpad.benefit.presentation.feed.blender.DefaultBlender
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * The loaders are vars because reset replaces them, while the blenders stay fixed.
 */
class RemoteFeedItemDataSource(internal val feedConfig: FeedConfig,
                               private val defaultBlender: Blender,
                               private val cpsBlender: Blender,
                               private var adsLoader: AdsLoader,
                               private var cpsAdsLoader: AdsLoader,
                               private var articlesLoader: NativeArticleLoader) : FeedItemDataSource {

  /**
   * Builds the default wiring, in which the unit's benefit settings feed DefaultBlender, CPS items
   * go through CpsBlender, and separate loaders keyed by feedConfig.unitId serve general ads, CPS
   * ads and articles.
   */
  constructor(feedConfig: FeedConfig,
              unitManager: UnitManager) :
      this(feedConfig,
          DefaultBlender(unitManager.getBenefitSettings(feedConfig.unitId)),
          CpsBlender(),
          AdsLoader(feedConfig.unitId),
          AdsLoader(feedConfig.unitId),
          NativeArticleLoader(feedConfig.unitId))

  private val unitId = feedConfig.unitId

  /**
   * Single.create runs its lambda for each subscription, so nothing is requested until the Single
   * is subscribed, and each subscription issues a new request.
   */
  private fun loadCpsAds(refresh: Boolean, cpsCategory: String?) = Single.create<List<FeedListItem>> { emitter -> emitCpsAds(refresh, cpsCategory, emitter) }

  private fun loadAds(refresh: Boolean,
                      revenueTypes: String?,
                      includeArticles: Boolean) = Single.create<List<FeedListItem>> { emitter -> emitAdsWithArticle(includeArticles, refresh, revenueTypes, emitter) }

  /**
   * Only ads are fetched here, so emitResult gets no articles and hasArticles false, and it emits
   * on the first callback.
   */
  private fun emitCpsAds(refresh: Boolean, cpsCategory: String?, emitter: SingleEmitter<List<FeedListItem>>) {
    var ads: List<Ad>? = null
    var adError: AdError? = null

    // The request is pinned to the CPS revenue type and carries the caller's category, which may
    // be null.
    cpsAdsLoader.load(object : AdsLoader.OnAdsLoadedListener {
      override fun onAdsLoaded(loadedAds: Collection<Ad>) {
        // An empty response becomes an EMPTY_RESPONSE error, so this Single fails instead of
        // emitting an empty list.
        if (loadedAds.isEmpty())
          onError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
        else {
          ads = loadedAds.toList()
          emitResult(emitter, ads, null, adError, null, false, cpsBlender)
        }
      }

      override fun onError(exception: AdError) {
        adError = exception
        emitResult(emitter, ads, null, adError, null, false, cpsBlender)
      }
    }, AdRequestConfig.Builder()
        .count(null)
        .supportedTypes(buildSupportedTypes(feedConfig))
        .refresh(refresh)
        .cpsCategory(cpsCategory)
        .revenueTypes(AdRevenueType.buildArrayString(arrayOf(AdRevenueType.CPS)))
        .build())
  }

  private fun emitAdsWithArticle(includeArticles: Boolean,
                                 refresh: Boolean,
                                 revenueTypes: String?,
                                 emitter: SingleEmitter<List<FeedListItem>>) {

    // Both listeners share these locals. Each callback fills its own slot and passes the current
    // values to emitResult, which waits for the other request.
    var ads: List<Ad>? = null
    var articles: List<NativeArticle>? = null
    var adError: AdError? = null
    var articleError: AdError? = null

    // Articles are requested only when the config enables them and the caller asked for them;
    // otherwise emitResult ignores the article slots.
    val hasArticles = feedConfig.isArticlesEnabled && includeArticles

    adsLoader.load(object : AdsLoader.OnAdsLoadedListener {
      override fun onAdsLoaded(loadedAds: Collection<Ad>) {
        if (loadedAds.isEmpty())
          // An empty ad list becomes an ad error, yet the Single still succeeds with article-only
          // items if the articles loaded.
          onError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
        else {
          ads = loadedAds.toList()
          emitResult(emitter, ads, articles, adError, articleError, hasArticles, defaultBlender)
        }
      }

      override fun onError(exception: AdError) {
        adError = exception
        emitResult(emitter, ads, articles, adError, articleError, hasArticles, defaultBlender)
      }
    }, AdRequestConfig.Builder()
        .count(null)
        .supportedTypes(buildSupportedTypes(feedConfig))
        .refresh(refresh)
        .revenueTypes(revenueTypes)
        .build())

    // This request starts right after the ad request without waiting for it, so either listener
    // may report first.
    if (hasArticles) {
      articlesLoader.loadArticles(object : NativeArticleLoader.OnArticlesLoadedListener {
        override fun onArticlesLoaded(loadedArticles: Collection<NativeArticle>) {
          articles = loadedArticles.toList()
          emitResult(emitter, ads, articles, adError, articleError, hasArticles, defaultBlender)
        }

        override fun onLoadError(error: AdError) {
          articleError = error
          emitResult(emitter, ads, articles, adError, articleError, hasArticles, defaultBlender)
        }
      }, 30, feedConfig.articleCategories, refresh)
    }
  }

  /**
   * Native, SDK and large SDK banner types are always included, while HTML with web banner, VAST,
   * image and TopDA are added only when their config flag or the video check allows.
   */
  private fun buildSupportedTypes(config: FeedConfig): List<AdType> = mutableListOf<AdType>().apply {
    add(AdType.NATIVE)
    add(AdType.SDK)
    add(AdType.SDK_BANNER_LARGE)
    if (config.isHtmlTypeEnabled) {
      add(AdType.HTML)
      add(AdType.WEB_BANNER)
    }
    if (CompatibilityChecker().isVideoAvailable()) add(AdType.VAST)
    if (config.isImageTypeEnabled) add(AdType.IMAGE)
    if (config.isTopDATypeEnabled) add(AdType.TOPDA)
  }

  // Waits until every requested load has finished, then emits either the blended items or the ad error.
  private fun emitResult(emitter: SingleEmitter<List<FeedListItem>>,
                         ads: List<Ad>?,
                         articles: List<NativeArticle>?,
                         adError: AdError?,
                         articleError: AdError?,
                         hasArticles: Boolean,
                         blender: Blender) {
    // Articles were requested but have not reported yet, so this call waits for the next callback.
    if (hasArticles && articles == null && articleError == null) return
    // The ad request has not reported yet.
    if (ads == null && adError == null) return

    // Fails only when the ads failed and the articles were either not requested or also failed.
    // For example, with an EMPTY_RESPONSE ad error, 5 loaded articles and hasArticles true, blend
    // gets no ads and the 5 articles.
    if (adError != null && (!hasArticles || articleError != null)) emitter.onError(adError)
    else emitter.onSuccess(blender.blend(feedConfig.unitId, ads ?: emptyList(), articles ?: emptyList()))
  }

  /**
   * A types array holding only CPS goes to the CPS loader, where includeArticles is ignored. Any
   * other array, or null, goes to the general loader with the types joined by buildArrayString,
   * and there cpsCategory is ignored.
   */
  override fun load(refresh: Boolean, types: Array<AdRevenueType>?, cpsCategory: String?, includeArticles: Boolean): Single<List<FeedListItem>> =
      if (types?.size == 1 && types[0] == AdRevenueType.CPS) loadCpsAds(refresh, cpsCategory)
      else loadAds(refresh, types?.let(AdRevenueType.Companion::buildArrayString), includeArticles)

  /**
   * Loads subscribed after this call use the new loader instances.
   */
  override fun reset() {
    adsLoader = AdsLoader(unitId)
    cpsAdsLoader = AdsLoader(unitId)
    articlesLoader = NativeArticleLoader(unitId)
  }

  /**
   * Always throws, so callers must not route saves to this source.
   */
  override fun save(feedListItems: List<FeedListItem>) = throw IllegalAccessException("Remote does not support saving items")

  companion object
}
