/*
 * Drives a feed of product ads: on creation it loads the category list, then shows the cached
 * items or fetches them through CpsListItemLoader, and republishes the feed to LiveData whenever
 * the category, the sort type or a fetch result changes. The category fetch and the item fetch
 * share the `loading` flag, `fetchingItems` and one CompositeDisposable, and cancelFetch clears
 * all of them together. publishItems reads the loader's cache for the current category and adds
 * the filter, spotlight, sort and privacy rows. publishFeedList then sorts the content and puts
 * the rows in a fixed order. shouldAutoLoad decides from that state whether scrolling should
 * trigger another load.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.ad.AdsLoader
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.SingleLiveEvent
import com.skplanet.skpad.benefit.presentation.feed.ad.AdSortingAdapter.SortType
import com.skplanet.skpad.benefit.presentation.feed.domain.CpsListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Comparator

@SuppressLint("CheckResult")
class FeedCpsViewModel(
    private val context: Context,
    private val feedConfig: FeedConfig,
    private val fetchCpsCategoryUseCase: FetchCpsCategoryUseCase,
    private val privacyPolicyUseCase: PrivacyPolicyUseCase,
    private val cpsListItemLoader: CpsListItemLoader,
    private val totalRewardUseCase: TotalRewardUseCase
) : ViewModel() {

    /**
     * This label also marks "no filter": while currentCategory equals it, getCategoryFilter
     * returns null.
     */
    private val allCategoryLabel: String = context.getString(R.string.skpad_feed_category_all)
    /**
     * Reset to the all label whenever a category fetch finishes, whether it succeeded or failed.
     */
    var currentCategory: String = allCategoryLabel
    var currentSortType: SortType = SortType.None

    /**
     * Once a category fetch finishes, this list starts with the all label, and the same list
     * object goes into categoryData and every Filter row.
     */
    private val categories: MutableList<String> = mutableListOf()
    val categoryData = MutableLiveData<List<String>>()
    val feedListItems = MutableLiveData<List<FeedListItem>?>()
    val spotlightedAds = MutableLiveData<List<NativeAd>>()
    val loading = MutableLiveData(false)
    val error = MutableLiveData<AdError?>()
    val loadIfSpaceAvailable = SingleLiveEvent<Void>()
    /**
     * A var because cancelFetch replaces it after clearing it.
     */
    private var disposable = CompositeDisposable()
    /**
     * True while an item fetch is in flight, so the category callbacks do not clear a `loading`
     * flag that the item fetch still needs.
     */
    private var fetchingItems = false

    init {
        // Categories are loaded first; items are loaded whether that succeeds or not
        createLoadObservable()
            .subscribe(
                {
                    loadCachedOrFetch()
                },
                {
                    loadCachedOrFetch()
                }
            )
    }

    private fun countNonUiItems(): Int {
        return feedListItems.value.orEmpty().count {
            it !is FeedListItem.UiObjects
        }
    }

    /**
     * A null list or a list of only UiObjects rows gives false.
     */
    fun itemsAvailable(): Boolean {
        return countNonUiItems() > 0
    }

    private fun loadCache(): List<FeedListItem> {
        return cpsListItemLoader.loadCache(false, getCategoryFilter())
    }

    private fun getCategoryFilter(): String? {
        return if (currentCategory == allCategoryLabel) null else currentCategory
    }

    /**
     * An empty cache for the current category triggers a forced fetch; otherwise the cache is
     * shown as a fresh list, without merging.
     */
    private fun loadCachedOrFetch() {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        if (cpsListItemLoader.loadCache(false, getCategoryFilter()).isEmpty()) {
            fetchItems(true)
        } else {
            publishItems(false)
        }
    }

    /**
     * With forceReload true, everything is reset and the category list is reloaded before
     * fetchItems runs; the flag is also passed on to the loader.
     */
    fun load(forceReload: Boolean) {
        if (!privacyPolicyUseCase.isAccepted()) {
            error.value = AdError(IllegalStateException("Privacy Policy is not accepted"))
            return
        }
        if (forceReload) {
            resetFeed()
        }
        fetchItems(forceReload)
    }

    /**
     * Clears the loader, the list, the subscriptions and the error, and starts a new category load
     * whose result is not used.
     */
    private fun resetFeed() {
        cpsListItemLoader.reset()
        feedListItems.value = null
        cancelFetch()
        createLoadObservable().subscribe({}, {})
        error.value = null
        loading.value = false
    }

    /**
     * Each subscription starts a new category fetch; the Completable completes after both success
     * and failure, so subscribers never see an error.
     */
    private fun createLoadObservable() =
        Completable.create {
            fetchCategories(it)
        }

    /**
     * Only success updates categoryData; failure leaves just the all label in the backing list.
     */
    private fun fetchCategories(emitter: CompletableEmitter) {
        loading.value = true
        fetchCpsCategoryUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { categoryList ->
                    categories.clear()
                    categories.add(allCategoryLabel)
                    categories.addAll(categoryList)
                    categoryData.value = categories
                    currentCategory = allCategoryLabel
                    // Clearing the flag while items are still fetching would let a second
                    // fetchItems start.
                    if (!fetchingItems) loading.value = false
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                },
                {
                    categories.clear()
                    categories.add(allCategoryLabel)
                    currentCategory = allCategoryLabel
                    if (!fetchingItems) loading.value = false
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
            )
            .also { disposable.add(it) }
    }

    /**
     * `loading` works as a single-flight guard: while a category fetch or an item fetch is
     * running, this call does nothing.
     */
    private fun fetchItems(forceRefresh: Boolean) {
        if (loading.value == true) {
            return
        }
        loading.value = true
        fetchingItems = true
        error.value = null
        // The work runs on the io scheduler and results come back on the main thread, where
        // LiveData.value may be set.
        cpsListItemLoader.fetch(forceRefresh, getCategoryFilter())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Passing true merges the result, so rows already on screen stay ahead of the
                    // new ones.
                    publishItems(true)
                    fetchingItems = false
                    loading.value = false
                },
                { throwable ->
                    SKPAdLog.e("FeedCpsViewModel", "", throwable)
                    // On failure the cached items are still shown, and the error then stops
                    // shouldAutoLoad until it is cleared.
                    publishItems(true)
                    error.value = AdError(throwable)
                    fetchingItems = false
                    loading.value = false
                }
            )
            .also { disposable.add(it) }
    }

    /**
     * The Spotlight row needs at least two spotlighted ads; with exactly one ad, spotlightedAds
     * still gets a one-element list but no row is added.
     */
    private fun publishItems(forceRemove: Boolean) {
        val items = loadCache()
        val spotlightedCpsAds = items
            .filterIsInstance<FeedListItem.NativeAdHolder>()
            .filter { it.nativeAd.ad.product?.isSpotlighted == true }
            .map { it.nativeAd }
        val orderedItems = mutableListOf<FeedListItem>()
        if (feedConfig.isFilterUiEnabled) {
            orderedItems.add(FeedListItem.Filter(categories))
        }
        if (spotlightedCpsAds.size > 1) orderedItems.add(FeedListItem.Spotlight)
        orderedItems.add(FeedListItem.Sort)
        orderedItems.addAll(items)
        orderedItems.add(FeedListItem.PrivacyPolicy)
        publishFeedList(orderedItems, forceRemove = forceRemove)
        spotlightedAds.value = spotlightedCpsAds
        updateTotalReward()
    }

    fun updateTotalReward() {
        totalRewardUseCase.notifyDataChanged()
    }

    /**
     * Choosing the current category again does nothing. Otherwise in-flight work is cancelled and
     * the new category's cache is shown at once.
     */
    fun onCategoryChanged(category: String) {
        if (category == currentCategory) {
            return
        }
        cancelFetch()
        currentCategory = category
        error.value = null
        publishItems(false)
        loadIfSpaceAvailable.call()
    }

    /**
     * Both flags are reset so the next fetchItems is not blocked by the cancelled work.
     */
    private fun cancelFetch() {
        disposable.clear()
        disposable = CompositeDisposable()
        fetchingItems = false
        loading.value = false
    }

    override fun onCleared() {
        SKPAdLog.i("FeedCpsViewModel", "onCleared")
        super.onCleared()
        disposable.clear()
    }

    /**
     * forceRemove is false, so all content rows are sorted again under the new type.
     */
    fun onSortTypeSelected(sortType: SortType) {
        currentSortType = sortType
        publishItems(forceRemove = false)
    }

    /**
     * Returns -1 when there is no list or it holds no content rows.
     */
    private fun lastNonUiIndex(): Int {
        return feedListItems.value?.indexOfLast { it !is FeedListItem.UiObjects } ?: -1
    }

    /**
     * Sorts from highest to lowest: with rewards 10 and 50, the 50 item comes first. Pairs that
     * are not both ads, and the None type, compare as equal, so the stable sort keeps their order.
     */
    private fun sortComparator(sortType: SortType): Comparator<FeedListItem?> {
        return Comparator { item1, item2 ->
            if (item1 is FeedListItem.NativeAdHolder && item2 is FeedListItem.NativeAdHolder) {
                when (sortType) {
                    SortType.Reward -> item2.nativeAd.availableReward.compareTo(
                        item1.nativeAd.availableReward
                    )
                    SortType.Discount -> discountPercent(item2.nativeAd).compareTo(
                        discountPercent(item1.nativeAd)
                    )
                    else -> 0
                }
            } else {
                0
            }
        }
    }

    /**
     * Auto-loading needs the enabled flag to be exactly true and the IsLast flag to be non-null
     * and not true. Loading must also be idle, with no error, and currentIndex at or past the last
     * content row. Example: last content index 19, currentIndex 19 returns true. With no content
     * rows the last index is -1, so any index counts as last.
     */
    fun shouldAutoLoad(currentIndex: Int): Boolean {
        val isLoading = loading.value == true
        val lastIndex = lastNonUiIndex()
        val isLast = currentIndex >= lastIndex
        val autoLoadingEnabled = AdsLoader.getAutoLoadingEnabled(context, feedConfig.unitId)
        val autoLoadingIsLast = AdsLoader.getAutoLoadingIsLast(context, feedConfig.unitId)
        val enabled = autoLoadingEnabled != null && autoLoadingEnabled == true
                && autoLoadingIsLast != null && autoLoadingIsLast != true
        if (!enabled) {
            return false
        }
        return !(isLoading || error.value != null || !isLast)
    }

    private fun createItemComparator() = Comparator<FeedListItem> { left, right ->
        compareByKind(left, right)
    }

    // Keeps UI rows in place and, when appending, puts the previously shown items before the new sorted ones
    private fun publishFeedList(
        items: List<FeedListItem>?,
        forceRemove: Boolean
    ) {
        // UI rows are kept apart from content so that only the content is merged and sorted.
        val uiItems = items?.filter { it is FeedListItem.UiObjects } ?: listOf()
        val contentItems = items?.filter { it !is FeedListItem.UiObjects } ?: listOf()
        // Rows already on screen are kept only when merging; otherwise every content row counts as
        // new.
        val processedItems = if (!forceRemove) listOf() else {
            feedListItems.value?.filter { it !is FeedListItem.UiObjects } ?: listOf()
        }
        val addedItems = contentItems
            .filter { !processedItems.contains(it) }
            .sortedWith(sortComparator(currentSortType))
        // The sum is smaller only when some incoming content was already on screen. Example: 2 UI
        // rows and 10 content rows, 6 of them already shown, gives 4 added; 2+4 < 12, so the
        // result is the UI rows, the 6 old rows, then the 4 new sorted rows.
        val finalItems = if (uiItems.size + addedItems.size < items?.size ?: 0) {
            uiItems.plus(processedItems).plus(addedItems)
        } else {
            uiItems.plus(addedItems)
        }
        // A stable sort by kind moves the UI rows into place and keeps the content order, because
        // two content rows compare as 0.
        val itemsWithSpotlights = finalItems.sortedWith(createItemComparator())
        feedListItems.value = itemsWithSpotlights
    }

    /**
     * Percent off the price: price 20000 and discounted price 15000 give 25. No discounted price
     * or no product gives 0.
     */
    fun discountPercent(item: NativeAd) = item.ad.product?.let {
        ((it.price.toFloat() - (it.discountedPrice ?: it.price)) / it.price) * 100f
    } ?: 0f

    companion object {
        @JvmStatic
        fun compareByKind(left: FeedListItem, right: FeedListItem): Int {
            return when {
                left is FeedListItem.Filter -> -1
                right is FeedListItem.Filter -> 1
                left is FeedListItem.Spotlight -> -1
                right is FeedListItem.Spotlight -> 1
                left is FeedListItem.Sort -> -1
                right is FeedListItem.Sort
                        || left is FeedListItem.PrivacyPolicy -> 1
                right is FeedListItem.PrivacyPolicy -> -1
                else -> 0
            }
        }

        // Completion of the category reload started by resetFeed needs no action.
        @JvmStatic
        fun runAction() {
        }
    }
}
