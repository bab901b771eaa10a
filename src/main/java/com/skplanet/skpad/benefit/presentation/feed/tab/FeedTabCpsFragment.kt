/*
 * Shows a tab of CPS shopping ads backed by a FeedCpsViewModel scoped to the host activity. init
 * stores the config, the factory and an event tracker. bindViewModel does real work only once the
 * config, the activity and the view all exist, so whichever of init or onViewCreated runs second
 * performs it. At that point it registers LiveData observers on the view lifecycle and builds the
 * sub-adapters that CpsListAdapter delegates to. Observers submit list items, switch the loading
 * and error views, and arm a one-shot layout check that loads another page when the list does not
 * fill the screen. Scrolling can also trigger that load.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedDividerItemDecoration
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment
import com.skplanet.skpad.benefit.presentation.feed.FeedLinearLayoutManager
import com.skplanet.skpad.benefit.presentation.feed.FeedLowestPriceDialog
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.ad.AdSortingAdapter
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.ad.SpotlightedAdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.category.CategoryAdapter
import com.skplanet.skpad.benefit.presentation.feed.category.FeedCategory
import com.skplanet.skpad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFragmentFeedAdTabBinding
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.skplanet.skpad.benefit.presentation.feed.error.SKPAdDefaultFeedErrorViewHolder
import com.skplanet.skpad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView

/**
 * FeedTabCpsFragment handles presentation of CPS Ads
 *
 * FeedTabCpsFragment is a fragment that shows CPS ads on its view
 *
 * e.g.
 *  val cpsFragment = FeedTabCpsFragment()
 *
 *  cpsFragment.init(feedConfig, listener, viewModelFactory)
 *
 */
class FeedTabCpsFragment : FeedTabFragment() {

    companion object

    /**
     * Null until init receives a non-null config. Without it, bindViewModel and the adapter setup
     * do nothing.
     */
    private var feedConfig: FeedConfig? = null
    /**
     * Cleared in onDestroyView, so the next view re-binds and re-registers its observers.
     */
    private var cpsViewModel: FeedCpsViewModel? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null

    private var eventTracker: FeedEventTracker? = null

    private var layoutManager: FeedLinearLayoutManager? = null
    private var scrollListener: FeedFragment.FeedScrollListener? = null

    private var errorViewHolder: FeedErrorViewHolder? = null

    /**
     * At most one of these is kept registered at a time. onLoadIfSpaceAvailable replaces the
     * previous one, and the listener removes itself once it fires.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
     * window.
     */
    private var binding: SkpadFragmentFeedAdTabBinding? = null

    /**
     * Read directly by CpsListAdapter. All four stay null until setupAdapters runs and the
     * fragment is added.
     */
    internal var adsAdapter: AdsAdapter<AdsAdapter.NativeAdViewHolder>? = null
    internal var spotlightedAdsAdapter: SpotlightedAdsAdapter? = null
    internal var categoryAdapter: CategoryAdapter? = null
    internal var sortingAdapter: AdSortingAdapter? = null

    /**
     * Returns silently when there is no activity or no config. The bindViewModel call here takes
     * effect only if the view has already been created; otherwise onViewCreated does it.
     */
    override fun init(preferenceConfig: FeedConfig?, scrollListener: FeedFragment.FeedScrollListener?, feedViewModelFactory: FeedViewModelFactory) {

        if (activity == null || preferenceConfig == null) {
            return
        }

        this.viewModelFactory = feedViewModelFactory
        this.feedConfig = preferenceConfig
        this.eventTracker = FeedEventTracker(preferenceConfig.unitId)
        this.scrollListener = scrollListener

        bindViewModel()
    }

    /**
     * Forces item decorations to be measured again when the app bar moves. Requires a live view.
     */
    override fun notifyAppBarOffsetChanged() {
        requireBinding().let {
            it.feedListView?.let { recyclerView -> recyclerView.invalidateItemDecorations() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SkpadFragmentFeedAdTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the view model reference makes the next onViewCreated register fresh observers
     * against the new viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        cpsViewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view exists at this point, so this succeeds whenever init has already supplied the
        // config and the factory.
        bindViewModel()
        scrollListener?.let { setFeedScrollListener(it) }
        // The tag comes from the fragment arguments and is null when none was passed.
        requireBinding().tabContainer.tag = arguments?.getString("com.skplanet.skpad.benefit.presentation.feed.tab.CONTAINER_TAG")
    }

    @Suppress("deprecation")
    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener
        resetListPosition()
    }

    /**
     * Rebuilds the category adapter before forcing a reload, so the filter row picks up the new
     * adapter on its next bind.
     */
    override fun refresh() {
        feedConfig?.let { setupCategoryAdapter(it) }
        cpsViewModel?.load(true)
    }

    /**
     * Created with the fragment and kept across view recreations. Only its RecyclerView attachment
     * is redone.
     */
    private val listAdapter = CpsListAdapter(this)

    /**
     * Every guard must pass. A missing config, activity, view or factory makes this a no-op that
     * can be retried later.
     */
    private fun bindViewModel() {
        if (feedConfig == null || activity == null || view == null) {
            return
        }

        val viewModelFactory = viewModelFactory ?: return

        // Acts as a once-per-view flag: observers and adapters are set up only when no view model
        // is held.
        if (cpsViewModel == null) {
            // The view model is activity-scoped, so its state survives view recreation while
            // observers tied to viewLifecycleOwner are removed with the view.
            cpsViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[FeedCpsViewModel::class.java]

            observeFeedListItems()
            observeSpotlightedAds()
            observeError()
            observeLoading()
            observeCategoryData()
            observeLoadIfSpaceAvailable()
            // Runs after the observers are registered. LiveData delivers values only while the
            // view lifecycle is at least STARTED, and the observers null-check the adapters.
            setupAdapters()
        }
    }

    private fun observeFeedListItems() {
        cpsViewModel?.feedListItems?.observe(viewLifecycleOwner, this::onFeedListItemsChanged)
    }

    private fun observeSpotlightedAds() {
        cpsViewModel?.spotlightedAds?.observe(viewLifecycleOwner, this::onSpotlightedAdsChanged)
    }

    private fun observeCategoryData() {
        cpsViewModel?.categoryData?.observe(viewLifecycleOwner, this::onCategoriesChanged)
    }

    private fun observeError() {
        cpsViewModel?.error?.observe(viewLifecycleOwner, this::onErrorChanged)
    }

    private fun observeLoading() {
        cpsViewModel?.loading?.observe(viewLifecycleOwner, this::onLoadingChanged)
    }

    private fun observeLoadIfSpaceAvailable() {
        cpsViewModel?.loadIfSpaceAvailable?.observe(viewLifecycleOwner, this::onLoadIfSpaceAvailable)
    }

    /**
     * Each call to the config's builder gives a separate ads adapter, so the plain ads list and
     * the spotlight section do not share one.
     */
    private fun setupAdapters() {
        if (!isAdded) {
            return
        }
        feedConfig?.let { config ->
            adsAdapter = config.buildCpsAdsAdapter()
            setupSpotlightedAds(config)
            setupCategoryAdapter(config)
            setupSortingAdapter(config)
            setupErrorView()
            setupRecyclerView(config)
        }
    }

    /**
     * Adds two decorations and a scroll listener. Because setupAdapters runs once per view model
     * binding, each new view gets them once.
     */
    private fun setupRecyclerView(config: FeedConfig) {
        requireBinding().feedListView.adapter = listAdapter

        layoutManager = FeedLinearLayoutManager(context).also { layoutManager ->
            requireBinding().feedListView.layoutManager = layoutManager
            requireBinding().feedListView.addItemDecoration(FeedDividerItemDecoration(config, layoutManager))
            requireBinding().feedListView.addItemDecoration(PrivacyPolicyItemDecoration())
            requireBinding().feedListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with zero deltas after layout changes, so
                    // this check limits auto-loading to real scrolls.
                    if (dx != 0 || dy != 0) {
                        maybeAutoLoad()
                    }
                    // Reports the scroll offset to the outer listener, or 0 without a layout
                    // manager, together with the total scroll range.
                    scrollListener?.onScroll(
                        this@FeedTabCpsFragment.layoutManager?.calculatedVerticalScrollOffset ?: 0,
                        requireBinding().feedListView.computeVerticalScrollRange()
                    )
                }
            })
        }
    }

    private fun setupSpotlightedAds(config: FeedConfig) {
        val spotlightedFeedAdsAdapter = config.buildCpsAdsAdapter()

        spotlightedAdsAdapter = SpotlightedAdsAdapter(spotlightedFeedAdsAdapter, object : SpotlightedAdsAdapter.UiRefresher {
            override fun onUiRefreshNeeded(position: Int) {
                // Posting defers the change notice to a later message, so it does not run inside a
                // layout or bind pass. The position is the row's position in the outer list.
                requireBinding().feedListView.post {
                    listAdapter.notifyItemChanged(position)
                }
            }
        }, object : SpotlightedAdsAdapter.TitleLayoutProvider {

            override fun getLayout(parent: ViewGroup): View =
                LayoutInflater.from(requireContext()).inflate(R.layout.skpad_view_feed_spotlighted_cps_title, parent, false).also {
                    bindMoreButton(it)
                }

            private fun bindMoreButton(layout: View) {
                layout.findViewById<View>(R.id.lowestPriceMoreButton).setOnClickListener {
                    // Builds a one-off tracker from the config's unit id and reports the click
                    // with the current session id.
                    val eventTracker = FeedEventTracker(config.unitId)
                    eventTracker.trackEvent(
                        FeedEventTracker.EventType.FEED_CLICK,
                        FeedEventTracker.EventName.LOWEST_PRICE_GUARANTEED,
                        sessionId
                    )
                    FeedLowestPriceDialog().show(childFragmentManager, FeedLowestPriceDialog::class.java.name)
                }
            }
        }).apply {
            // Ad events from spotlight items reach this fragment, just like those from plain CPS
            // rows.
            setOnNativeAdEventListener(this@FeedTabCpsFragment)
        }
    }

    /**
     * Each colour is a config resource id resolved against the context, or else a theme default.
     * For example, a null filterTextSelectedColor falls back to skpad_text_overlay.
     */
    private fun setupCategoryAdapter(config: FeedConfig) {
        if (!isAdded || context == null) {
            return
        }
        val adTheme = SKPAdTheme()
        val filterSelectedTextColor = config.filterTextSelectedColor?.let { ContextCompat.getColor(requireContext(), it) }
            ?: ContextCompat.getColor(requireContext(), R.color.skpad_text_overlay)
        val filterDefaultTextColor = config.filterTextDefaultColor?.let { ContextCompat.getColor(requireContext(), it) }
            ?: adTheme.getSKPAdColorPrimary(requireContext())
        val filterSelectedBackgroundColor = config.filterBackgroundSelectedColor?.let { ContextCompat.getColor(requireContext(), it) }
            ?: adTheme.getSKPAdColorPrimary(requireContext())
        val filterDefaultBackgroundColor = config.filterBackgroundDefaultColor?.let { ContextCompat.getColor(requireContext(), it) }
            ?: adTheme.getSKPAdColorPrimaryLightest(requireContext())

        categoryAdapter = CategoryAdapter(
            requireContext(),
            filterSelectedTextColor,
            filterDefaultTextColor,
            filterSelectedBackgroundColor,
            filterDefaultBackgroundColor
        )
        // A new adapter starts empty, so the view model's current categories are replayed into it;
        // the observer fires only on later changes.
        cpsViewModel?.categoryData?.value?.let { related -> updateCategories(related) }

        categoryAdapter?.setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) {
                val tag = category.tag
                // Only a change to a different tag is tracked, but the view model is told about
                // every selection, including reselecting the current one.
                if (tag != cpsViewModel?.currentCategory) {
                    trackCategoryClick(category)
                }
                cpsViewModel?.onCategoryChanged(tag)
            }
        })
    }

    private fun trackCategoryClick(category: FeedCategory) {
        val attributes = mutableMapOf<String, String>()
        // The tag is sent lowercased, so a tag of "Books" is reported as "books".
        attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = category.tag.lowercase()
        eventTracker?.trackEvent(
            FeedEventTracker.EventType.FEED_CLICK,
            FeedEventTracker.EventName.SHOPPING_FILTER,
            attributes,
            sessionId
        )
    }

    private fun setupSortingAdapter(config: FeedConfig) {
        if (!isAdded || context == null) {
            return
        }

        val adTheme = SKPAdTheme()
        // Falls back to the theme's primary colour when the config has no tab colour.
        val sortSelectedTextColor = config.tabSelectedColor?.let { ContextCompat.getColor(requireContext(), it) }
            ?: adTheme.getSKPAdColorPrimary(requireContext())

        sortingAdapter = AdSortingAdapter(requireContext(), sortSelectedTextColor).also {
            it.setOnSortTypeSelectedListener(object : AdSortingAdapter.OnSortTypeSelectedListener {
                override fun onSortTypeSelected(sortType: AdSortingAdapter.SortType) {
                    // The view model is updated before the selection is tracked.
                    cpsViewModel?.onSortTypeSelected(sortType)
                    trackSortSelected(sortType)
                }
            })
        }
    }

    fun trackSortSelected(sortType: AdSortingAdapter.SortType) {
        val attributes = mutableMapOf<String, String>()
        // The enum constant's name is sent lowercased.
        attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = sortType.name.lowercase()
        eventTracker?.trackEvent(
            FeedEventTracker.EventType.FEED_CLICK,
            FeedEventTracker.EventName.SHOPPING_SORT,
            attributes,
            sessionId
        )
    }

    private fun setupErrorView() {
        // Exits early when there is no activity.
        if (activity == null || requireBinding().feedErrorViewFrame == null) {
            return
        }

        // Uses the config's error holder if it builds one, and the default holder otherwise.
        errorViewHolder = feedConfig?.buildFeedErrorViewHolder() ?: SKPAdDefaultFeedErrorViewHolder()

        // Clearing the frame first means a repeated setup replaces the error view instead of
        // stacking another one.
        requireBinding().feedErrorViewFrame.removeAllViews()
        requireBinding().feedErrorViewFrame.addView(errorViewHolder!!.getErrorView(requireActivity()))
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        super.onParticipated(view, nativeAd)

        // Runs after the base handling so the view model can recompute the total reward.
        cpsViewModel?.updateTotalReward()
    }

    /**
     * Prefers the config's launcher and falls back to the global instance's launcher.
     */
    internal fun resolveLauncher(): Launcher = feedConfig?.launcher ?: SKPAdBenefitBase.getInstance().launcher

    private fun onFeedListItemsChanged(items: List<FeedListItem>?) {
        // submitList diffs asynchronously with CpsDiffCallback. A null list clears the adapter.
        listAdapter.submitList(items)

        // A null list, or one holding only UiObjects entries, counts as empty. The error view may
        // then appear, and otherwise both status views are hidden.
        if ((items ?: emptyList()).filterNot { it is FeedListItem.UiObjects }.isEmpty()) {
            updateErrorVisibility()
        } else {
            hideStatusViews()
        }

    }

    private fun onSpotlightedAdsChanged(ads: List<NativeAd>?) {
        // Throws if the LiveData emits null.
        spotlightedAdsAdapter?.setAds(ads!!)
    }

    private fun onCategoriesChanged(categories: List<String>?) {
        // Throws on a null emission. Empty lists are ignored by updateCategories.
        updateCategories(categories!!)
    }

    private fun onErrorChanged(error: AdError?) {
        // A null error changes nothing. A non-null error only re-evaluates the error view, which
        // stays hidden while items are available.
        if (error != null) {
            updateErrorVisibility()
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null value counts as not loading.
        val visibility = if (loading == true) View.VISIBLE else View.GONE
        requireBinding().feedLoadingView?.visibility = visibility

        // The loading view and the error view are never shown together. When loading stops, the
        // error view is re-evaluated.
        if (visibility == View.VISIBLE) {
            requireBinding().feedErrorViewFrame?.visibility = View.GONE
        } else {
            updateErrorVisibility()
        }
    }

    private fun onLoadIfSpaceAvailable(unused: Void?) {
        // Removes any pending listener first, so only one layout check is armed at a time.
        globalLayoutListener?.let { listener ->
            requireBinding().feedListView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            globalLayoutListener = null
        }

        globalLayoutListener = GlobalLayoutListener(this).also {
            requireBinding().feedListView.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    private fun updateCategories(categories: List<String>) {
        // An empty list keeps the previous categories. Each string fills both FeedCategory
        // arguments.
        if (categories.isNotEmpty()) {
            categoryAdapter?.setCategories(categories.map { FeedCategory(it, it) })
        }
    }

    private fun updateErrorVisibility() {
        // The error view shows only when an error is set and no items are available, or when there
        // is no view model. An error while items exist keeps it hidden.
        val visibility = if (cpsViewModel.let { it == null || !it.itemsAvailable() } && cpsViewModel?.error?.value != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requireBinding().feedErrorViewFrame?.visibility = visibility
    }

    private fun hideStatusViews() {
        requireBinding().feedErrorViewFrame?.visibility = View.GONE
        requireBinding().feedLoadingView?.visibility = View.GONE
    }

    /**
     * Turns off the overscroll effect, lets content draw under the list padding, and jumps back to
     * the first item.
     */
    private fun resetListPosition() {
        requireBinding().feedListView.overScrollMode = View.OVER_SCROLL_NEVER
        requireBinding().feedListView.clipToPadding = false
        requireBinding().feedListView.layoutManager?.scrollToPosition(0)
    }

    private fun maybeAutoLoad() {
        // Passes the last visible position, which may be only partly visible, to the view model.
        // It passes 0 when there is no layout manager.
        val lastCompletelyVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        if (cpsViewModel?.shouldAutoLoad(lastCompletelyVisibleItemPosition) == true) {
            // A non-forced load for the next page, tracked as an auto-load event.
            cpsViewModel?.load(false)
            trackAutoLoading()
        }
    }

    private fun trackAutoLoading() {
        eventTracker?.trackEvent(
            FeedEventTracker.EventType.FEED_SCROLL_DOWN,
            FeedEventTracker.EventName.TRIGGER_AUTO_LOADING,
            sessionId
        )
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): SkpadFragmentFeedAdTabBinding {
        return binding!!
    }

    // Once the list has laid out all items, loads the next page if the last item is already visible
    private class GlobalLayoutListener(private val cpsFragment: FeedTabCpsFragment) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * submitList applies its diff asynchronously, so the check waits until the adapter count
         * equals the view model's list size. It then unregisters itself and loads the next page if
         * the last item is visible. For 10 items with index 9 visible, 9 >= 9 loads. With an empty
         * list, NO_POSITION (-1) >= -1 also loads.
         */
        override fun onGlobalLayout() {
            if (cpsFragment.listAdapter.itemCount == (cpsFragment.cpsViewModel?.feedListItems?.value?.size ?: 0)) {
                cpsFragment.requireBinding().feedListView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                cpsFragment.globalLayoutListener = null

                if ((cpsFragment.layoutManager?.findLastVisibleItemPosition() ?: 0) >= cpsFragment.listAdapter.itemCount - 1) {
                    cpsFragment.cpsViewModel?.load(false)
                }
            }
        }
    }
}
