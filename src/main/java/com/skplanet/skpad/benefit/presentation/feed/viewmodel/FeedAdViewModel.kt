/*
 * Builds and publishes the feed list: items come from `feedListItemLoader`'s cache, either
 * directly or after a remote fetch, and ad-holding items whose ids landed in `failedAdIds` are
 * dropped. The remaining items are wrapped with an optional filter header and a privacy-policy
 * footer. In-flight work is tracked as a list of `FeedLoadSource` entries, which an observer turns
 * into the `loading` flag. `shouldAutoLoad`, `reportEmptyIfNoItems` and the remote fetch guard all
 * read that list or the flag. Every load path first checks privacy-policy acceptance, and
 * subscriptions live in a composite that is replaced on cancel and disposed in `onCleared`.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.core.ad.AdsLoader
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedRemoteConfig
import com.skplanet.skpad.benefit.presentation.feed.SingleLiveEvent
import com.skplanet.skpad.benefit.presentation.feed.ad.FeedBannerProviderLoader
import com.skplanet.skpad.benefit.presentation.feed.ad.FeedSdkAdsLoader
import com.skplanet.skpad.benefit.presentation.feed.category.CategoryType
import com.skplanet.skpad.benefit.presentation.feed.domain.FeedListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeedAdViewModel(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val privacyPolicyUseCase: PrivacyPolicyUseCase,
    private val sdkLoader: FeedSdkAdsLoader,
    private val bannerProviderLoader: FeedBannerProviderLoader,
    private val feedListItemLoader: FeedListItemLoader,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedRemoteConfig: FeedRemoteConfig,
) : ViewModel() {

    companion object {
        private const val TAG = "FeedAdViewModel"
    }

    /**
     * The list can hold duplicates, because `addLoadSource` appends without checking.
     * `finishLoadSource` removes one occurrence, while `clearLoadSource` removes all of them.
     */
    enum class FeedLoadSource {
        FEED_LIST_ITEM, SDK, SDK_BANNER, HTML
    }

    /**
     * `resetState` restores this category. It is also the only category that loads articles and
     * whose revenue types are fixed to EXCPS.
     */
    private val defaultCategory = CategoryType.ALL
    var currentCategory: CategoryType = defaultCategory
    val categoryList: List<CategoryType> = CategoryType.values().toList()
    /**
     * Titles are resolved through the context on each call, in enum declaration order, so they
     * line up with `categoryList`.
     */
    private fun getCategoryTitles(): List<String> = categoryList.map { context.getString(it.resourceId) }

    private val _feedListItems = MutableLiveData<List<FeedListItem>>()
    val feedListItems: MutableLiveData<List<FeedListItem>> get() = _feedListItems

    /**
     * Ids added here are filtered out of every later rebuild. Category changes and `resetState`
     * leave the set untouched.
     */
    private val failedAdIds = mutableSetOf<Int>()
    private val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> get() = _loading

    /**
     * Use it to block auto loading for other elements while something new is loading
     */
    private val _activeLoadSources = MutableLiveData<MutableList<FeedLoadSource>>(arrayListOf())

    private val _error = MutableLiveData<Throwable>()
    val error: MutableLiveData<Throwable> get() = _error

    /**
     * Holds a position in `feedListItems` whose rendering changed. It is set by SDK loader
     * callbacks and by banner load success.
     */
    val changedSdkItemIndex = MutableLiveData<Int>()
    /**
     * One-shot signal raised after a category switch has rebuilt the list.
     */
    val loadIfSpaceAvailable = SingleLiveEvent<Void>()

    private var disposables = CompositeDisposable()

    /**
     * The observer is registered before the first load, so the FEED_LIST_ITEM source added by an
     * initial fetch already drives `loading`.
     */
    init {
        observeLoadState()
        loadInitialItems()
    }

    private fun observeLoadState() {
        // `loading` is true exactly while some source is listed; for example [SDK, HTML] gives
        // true and [] gives false.
        _activeLoadSources.observeForever { list ->
            _loading.value = list.isNotEmpty()
        }
    }

    private fun isBannerFilled(): Boolean = bannerProviderLoader.isFilled()

    private fun isSdkAdFilled(): Boolean = sdkLoader.isAdnFilled()

    /**
     * An empty cache triggers a remote fetch with `clearList` true. Otherwise the cached items are
     * published with no network call.
     */
    private fun loadInitialItems() {
        if (!privacyPolicyUseCase.isAccepted()) {
            _error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        val cachedList = feedListItemLoader.loadCache(
            refresh = false,
            revenueTypes = getRevenueTypesFor(currentCategory),
            loadArticles = shouldIncludeArticles(currentCategory)
        )
        if (cachedList.isEmpty()) {
            fetchFromRemote(clearList = true)
        } else {
            rebuildFeedList()
        }
    }

    /**
     * Called after both fetch success and fetch failure, so the list always reflects whatever the
     * cache holds for the current category's revenue types and article setting.
     */
    private fun rebuildFeedList() {
        val cachedList =
            feedListItemLoader.loadCache(
                refresh = false,
                revenueTypes = getRevenueTypesFor(currentCategory),
                loadArticles = shouldIncludeArticles(currentCategory)
            )

        // Only AdHolder items can be dropped; every other item kind is kept.
        val adList = cachedList.filter {
            when (it) {
                is FeedListItem.AdHolder -> !failedAdIds.contains(it.ad.id)
                else -> true
            }
        }
        val finalList = addFilterAndPolicy(adList)
        _feedListItems.value = finalList
        updateTotalReward()
    }


    /**
     * Returns -1 when the item is absent and 0 when no list has been published yet.
     */
    private fun indexOfItem(item: FeedListItem): Int {
        return _feedListItems.value?.indexOf(item) ?: 0
    }

    /**
     * With the filter UI on and three ads, the result is [Filter, a1, a2, a3, PrivacyPolicy], size
     * 5. An empty input still yields the footer.
     */
    private fun addFilterAndPolicy(adList: List<FeedListItem>): List<FeedListItem> {
        val finalList = ArrayList<FeedListItem>()
        if (feedConfig.isFilterUiEnabled) {
            finalList.add(FeedListItem.Filter(getCategoryTitles()))
        }
        finalList.addAll(adList)
        finalList.add(FeedListItem.PrivacyPolicy)
        return finalList
    }

    /**
     * The first request for a banner starts `loadBannerAd` and returns null. Once a load has been
     * attempted, the loader's provider is returned, and the view learns of completion through
     * `changedSdkItemIndex`.
     */
    fun getBannerProvider(feedListItem: FeedListItem): SdkBannerProvider? {
        if (feedListItem !is FeedListItem.SdkBanner) return null
        val nativeAd = feedListItem.nativeAd
        var provider: SdkBannerProvider? = null

        if (isLoadAttemptedBannerAd(nativeAd))
            provider = bannerProviderLoader.getBannerProvider(nativeAd)
        else
            loadBannerAd(feedListItem)

        return provider
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return sdkLoader.getSdkRenderer(nativeAd)
    }

    fun isLoadAttemptedBannerAd(nativeAd: NativeAd): Boolean = bannerProviderLoader.hasAttemptedBannerLoad(nativeAd)

    fun isLoadAttemptedSdkAd(nativeAd: NativeAd): Boolean = sdkLoader.hasAdLoadAttempted(nativeAd)

    /**
     * An item counts as HTML content when it is none of UiObjects, SdkBanner or SdkAd. SDK items
     * count only when their loader reports a fill; for example 0 HTML and 2 SdkAd items with no
     * ADN fill gives false.
     */
    fun itemsAvailable(): Boolean {
        val value = _feedListItems.value
        val htmlCount: Int = value?.count {
            it !is FeedListItem.UiObjects && it !is FeedListItem.SdkBanner && it !is FeedListItem.SdkAd
        } ?: 0
        val sdkAdCount: Int = value?.count { it is FeedListItem.SdkAd } ?: 0
        val sdkBannerCount = value?.count { it is FeedListItem.SdkBanner } ?: 0
        return htmlCount > 0 || (sdkAdCount > 0 && sdkLoader.isAdnFilled()) || (sdkBannerCount > 0 && bannerProviderLoader.isFilled())
    }


    /**
     * Skipped while any source is active, so emptiness is reported only once work has settled.
     */
    private fun reportEmptyIfNoItems() {
        if (_loading.value == true)
            return
        if (!itemsAvailable()) {
            _error.value = AdError(ApiException.ErrorType.EMPTY_RESPONSE)
        }
    }

    /**
     * With `clearList`, all state is reset before fetching, and the fetch then asks the loader to
     * refresh.
     */
    fun load(clearList: Boolean) {
        if (!privacyPolicyUseCase.isAccepted()) {
            _error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        if (clearList) {
            resetState()
        }
        fetchFromRemote(clearList = clearList)
    }

    /**
     * Fetch all Sdk ad kind of sources from ad servers
     */
    fun loadSdkAds() {
        // The SDK source is added before loading starts, so `loading` stays true until
        // `onComplete` or `onSdkAdsNoFill` runs.
        addLoadSource(FeedLoadSource.SDK)

        // A null list is passed as an empty list.
        sdkLoader.loadAds(_feedListItems.value ?: emptyList(), object : FeedSdkAdsLoader.SdkLoadEventListener {
            override fun onComplete() {
                // This removes every SDK entry, so overlapping `loadSdkAds` calls all end at the
                // first completion.
                clearLoadSource(FeedLoadSource.SDK)
                // SdkAd items left without a renderer are marked failed. They disappear at the
                // next `rebuildFeedList`, which is not called here.
                _feedListItems.value?.filterIsInstance<FeedListItem.SdkAd>()?.forEach {
                    val renderer = sdkLoader.getSdkRenderer(it.nativeAd)
                    if (renderer == null)
                        failedAdIds.add(it.ad.id)
                }
            }

            override fun onNotifyItemChanged(index: Int) {
                changedSdkItemIndex.value = index
            }

            override fun onSdkAdsNoFill() {
                // The source is cleared before the emptiness check, so this source alone does not
                // cause that check to be skipped.
                clearLoadSource(FeedLoadSource.SDK)
                reportEmptyIfNoItems()
                _feedListItems.value?.filterIsInstance<FeedListItem.SdkAd>()?.let {
                    failedAdIds.addAll(it.map { sdkAd -> sdkAd.ad.id })
                }
            }
        })
    }

    /**
     * A fresh list is assigned rather than mutating the current one, so the `_activeLoadSources`
     * observer fires and recomputes `loading`.
     */
    private fun addLoadSource(source: FeedLoadSource) { // can be used only on main thread
        val list = _activeLoadSources.value.orEmpty().toMutableList()
        list.add(source)
        _activeLoadSources.value = list
    }

    private fun fetchFromRemote(
        clearList: Boolean
    ) {
        // Prevents overlapping fetches. A null source list also counts as active, because
        // `isLoadSourceActive` defaults to true.
        if (isLoadSourceActive(FeedLoadSource.FEED_LIST_ITEM)) return
        addLoadSource(FeedLoadSource.FEED_LIST_ITEM)
        // Clearing the error here lets `shouldAutoLoad` pass again once this fetch finishes.
        _error.value = null

        SKPAdLog.d(TAG, "[loadFromRemote] feedListItemLoader.fetch")
        val disposable = feedListItemLoader.fetch(
            refresh = clearList,
            revenueTypes = getRevenueTypesFor(currentCategory),
            loadArticles = shouldIncludeArticles(currentCategory)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SKPAdLog.d(TAG, "loadFromRemote() success!!")
                // The list is published before the source is finished, so observers see the new
                // items while `loading` is still true.
                rebuildFeedList()
                finishLoadSource(FeedLoadSource.FEED_LIST_ITEM) // will update "loading" flag
            }, { error: Throwable ->
                SKPAdLog.e(TAG, error.toString(), error)
                // On failure, cached items are still shown before the error is set.
                rebuildFeedList()
                _error.value = error
                finishLoadSource(FeedLoadSource.FEED_LIST_ITEM)
            })
        disposables.add(disposable)
    }


    /**
     * Marks the banner's ad id failed so it drops out at the next rebuild, then checks whether
     * anything displayable remains.
     */
    fun onBannerError(feedListItem: FeedListItem) {
        if (feedListItem is FeedListItem.SdkBanner) {
            bannerProviderLoader.onBannerRefreshFailed(feedListItem.nativeAd)
            failedAdIds.add(feedListItem.ad.id)
        }
        reportEmptyIfNoItems()
    }

    /**
     * Pending loads, including an in-flight remote fetch, are cancelled. The list is then rebuilt
     * from cache only for the new category; no fetch starts here.
     */
    fun onCategoryChanged(type: CategoryType) {
        if (type == currentCategory) return

        cancelPendingLoads()
        currentCategory = type
        _error.value = null
        rebuildFeedList()
        loadIfSpaceAvailable.call()
    }

    override fun onCleared() {
        SKPAdLog.i(TAG, "onCleared")
        super.onCleared()
        disposables.dispose()
    }

    fun onHtmlLoadFinished() {
        finishLoadSource(FeedLoadSource.HTML)
    }

    fun onHtmlLoading() {
        addLoadSource(FeedLoadSource.HTML)
    }

    /**
     * Get revenue types for loading and display
     * Returns null if TabUI is disabled
     */
    private fun getRevenueTypesFor(type: CategoryType): Array<AdRevenueType>? {
        // Returns null when the tab UI is off. With it on, ALL gives [EXCPS] and any other
        // category gives its own `revenueTypes`.
        if (!feedConfig.isTabUiEnabled) return null
        return if (type == defaultCategory)
            arrayOf(AdRevenueType.EXCPS)
        else
            type.revenueTypes.toTypedArray()
    }

    /**
     * `cancelPendingLoads` at the end disposes in-flight subscriptions and assigns an empty source
     * list again, which notifies observers.
     */
    private fun resetState() {
        feedListItemLoader.reset()
        _feedListItems.value = null
        currentCategory = defaultCategory
        _error.value = null
        _loading.value = false
        _activeLoadSources.value = arrayListOf()
        sdkLoader.clear()
        cancelPendingLoads()
    }

    private fun loadBannerAd(feedListItem: FeedListItem) {
        if (feedListItem !is FeedListItem.SdkBanner) return
        val nativeAd = feedListItem.nativeAd
        addLoadSource(FeedLoadSource.SDK_BANNER)
        val disposable = bannerProviderLoader.loadBannerProvider(context, nativeAd)
            .subscribe({
                // The index is looked up in the current list; it is -1 if the item is no longer
                // there.
                finishLoadSource(FeedLoadSource.SDK_BANNER)
                changedSdkItemIndex.value = indexOfItem(feedListItem)
            }, {
                // The source is finished before `onBannerError`, so its emptiness check is not
                // skipped on account of this banner.
                finishLoadSource(FeedLoadSource.SDK_BANNER)
                onBannerError(feedListItem)
            })
        disposables.add(disposable)
    }


    /**
     * For example, articles enabled with category ALL gives true; any other category or articles
     * disabled gives false.
     */
    private fun shouldIncludeArticles(type: CategoryType): Boolean {
        return feedConfig.isArticlesEnabled && type == defaultCategory
    }

    private fun isLoadSourceActive(source: FeedLoadSource) = _activeLoadSources.value?.contains(source) ?: true

    /**
     * Disposes current subscriptions and starts a new composite. The empty source list then sets
     * `loading` to false.
     */
    private fun cancelPendingLoads() {
        disposables.clear()
        disposables = CompositeDisposable()
        // This sets a new empty list, so observers are notified and the loading flag is updated.
        _activeLoadSources.value = arrayListOf()
    }

    private fun clearLoadSource(source: FeedLoadSource) {
        // Removes every occurrence of the source, unlike `finishLoadSource`.
        val list = (_activeLoadSources.value.orEmpty().toMutableList()).filter { it != source }.toMutableList()
        _activeLoadSources.value = list
    }

    private fun finishLoadSource(source: FeedLoadSource) { // can be used only on main thread
        val list = _activeLoadSources.value.orEmpty().toMutableList()
        // `remove` drops only the first occurrence, so a duplicate entry keeps the source active.
        list.remove(source)
        _activeLoadSources.value = list
    }

    /**
     * returns last List index satisfying condition `el !is FeedListItem.UiObjects`
     */
    private fun findLastContentIndex(): Int {
        // Returns -1 when no list has been published.
        val list = feedListItems.value ?: return -1
        val iter = list.listIterator(list.size)
        while (iter.hasPrevious()) {
            if (iter.previous() !is FeedListItem.UiObjects) {
                // After `previous()`, `nextIndex()` is the index of the element just returned.
                // With size 5 and the last two items being UiObjects, the result is 2.
                return iter.nextIndex()
            }
        }
        return -1
    }

    /**
     * Both remote flags must be exactly enabled == true and isLast == false; a null for either
     * blocks auto-load. After that, it needs no loading, no error, and an index at or past the
     * last content index. With no content (-1), every index counts as last.
     */
    fun shouldAutoLoad(index: Int): Boolean {
        val loading = _loading.value ?: false

        val isLast = index >= findLastContentIndex()
        val autoLoadingEnabled = AdsLoader.getAutoLoadingEnabled(context, feedConfig.unitId)
        val autoLoadingIsLast = AdsLoader.getAutoLoadingIsLast(context, feedConfig.unitId)
        if (autoLoadingEnabled != true || autoLoadingIsLast != false) {
            return false
        }
        if (loading || error.value != null || isLast.not()) { // block auto loading on error state
            return false
        }
        return true
    }

    /**
     * Called after every rebuild so reward totals follow the published list.
     */
    fun updateTotalReward() {
        totalRewardUseCase.notifyDataChanged()
    }

}
