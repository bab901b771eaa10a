/*
 * Shows one feed tab as a scrolling list of native ads backed by a view model, with loading and
 * error views and automatic loading of more items near the end of the list. Setup needs both
 * `init` (config, scroll listener, view model factory) and `onViewCreated`, and whichever runs
 * second completes it through `initViewModel`. That method gets the activity-scoped view model,
 * observes its LiveData against the view lifecycle, then builds the adapter manager, the error
 * view and the RecyclerView. Observers push list updates into the adapter and switch the status
 * views, while scroll and layout callbacks call `load(false)` to fetch more items. `onDestroyView`
 * clears the binding and adapter manager so that the next view goes through setup again.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.FeedAdapterManager
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedDividerItemDecoration
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment
import com.skplanet.skpad.benefit.presentation.feed.FeedLinearLayoutManager
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory
import com.skplanet.skpad.benefit.presentation.feed.category.FeedCategory
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFragmentFeedAdTabBinding
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.skplanet.skpad.benefit.presentation.feed.error.SKPAdDefaultFeedErrorViewHolder
import com.skplanet.skpad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView

internal class FeedTabAdFragment : FeedTabFragment() {
    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    private var _binding: SkpadFragmentFeedAdTabBinding? = null

    private var feedConfig: FeedConfig? = null

    /**
     * Besides holding the adapter, a non-null value tells `initViewModel` that the current view is
     * already set up.
     */
    private var adapterManager: FeedAdapterManager? = null
    private var adViewModel: FeedAdViewModel? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null

    private var layoutManager: FeedLinearLayoutManager? = null

    private var scrollListener: FeedFragment.FeedScrollListener? = null

    private var errorViewHolder: FeedErrorViewHolder? = null

    /**
     * At most one layout listener is pending at a time, and each `loadIfSpaceAvailable` signal
     * replaces it.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var eventTracker: FeedEventTracker? = null

    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, so every method that uses it
     * needs a live view.
     */
    private val binding get() = _binding!!

    override fun init(
        config: FeedConfig?,
        listener: FeedFragment.FeedScrollListener?,
        feedViewModelFactory: FeedViewModelFactory,
    ) {
        // Without an activity or config nothing is stored, so a later `initViewModel` call returns
        // early.
        activity ?: return
        config ?: return

        feedConfig = config

        viewModelFactory = feedViewModelFactory
        eventTracker = FeedEventTracker(unitId = config.unitId)

        scrollListener = listener

        // Completes setup now if the view already exists; otherwise `onViewCreated` does it.
        initViewModel()
    }

    override fun notifyAppBarOffsetChanged() {
        // Makes the divider and privacy-policy decorations recompute their offsets after the app
        // bar moves.
        binding.feedListView.invalidateItemDecorations()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SkpadFragmentFeedAdTabBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the adapter manager lets `initViewModel` run again for the next view.
        adapterManager = null
        _binding = null
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        super.onParticipated(view, nativeAd)
        // After a participation event, the view model recomputes its total reward.
        adViewModel?.updateTotalReward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        // A listener passed to `init` before the view existed is applied here, because
        // `setFeedScrollListener` needs the binding.
        scrollListener?.let { setFeedScrollListener(it) }
        binding.tabContainer.tag = arguments?.getString(CONTAINER_TAG)
    }

    /**
     * The `return` inside the `let` exits the whole method, so when the fragment is detached or
     * has no context, `load(true)` is skipped too.
     */
    override fun refresh() {
        feedConfig?.let {
            if(!isAdded) return

            val context = this.context ?: return
            adapterManager?.refresh(context, it)
        }
        adViewModel?.load(true)
    }

    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener

        resetListScroll()
    }

    private fun initViewModel() {
        // Called from both init and onViewCreated; it proceeds only once config and view both
        // exist, whichever comes second, and the adapter check keeps the observers from being
        // registered twice for the same view.
        if (feedConfig == null || view == null || adapterManager != null) return

        val activity = this.activity ?: return
        val factory = viewModelFactory ?: return
        // With the activity as owner, the same view model instance comes back for each call within
        // that activity.
        adViewModel = ViewModelProvider(activity, factory).get(FeedAdViewModel::class.java)

        observeFeedListItems()
        observeError()
        observeLoadingAndSdkIndex()
        observeLoadIfSpaceAvailable()
        setupAdapter()
    }

    private fun setupAdapter() {
        // Each guard leaves `adapterManager` null, so a later `initViewModel` call can try again.
        if (!isAdded) return

        val config = feedConfig ?: return
        val context = this.context ?: return
        val viewModel = adViewModel ?: return

        adapterManager =
            FeedAdapterManager(
                context = context,
                sessionId = sessionId,
                config = config,
                viewModel = viewModel,
                nativeAdEventListener = this,
                categoryEventListener = object : FeedAdapterManager.CategoryEventListener {
                    override fun onClicked(category: FeedCategory) {
                        trackCategoryClick(category)
                    }
                }
            )

        setupErrorView()
        setupRecyclerView(config)
    }

    private fun setupRecyclerView(config: FeedConfig) {
        binding.feedListView.run {
            adapter = adapterManager?.listAdapter

            // Kept in a field so the scroll callback and the auto-load checks can read the offset
            // and the last visible position.
            val lm = FeedLinearLayoutManager(this@FeedTabAdFragment.context)
            this@FeedTabAdFragment.layoutManager = lm

            binding.feedListView.layoutManager = lm
            // Decorations are added once per view, because `initViewModel` runs setup only while
            // `adapterManager` is null.
            addItemDecoration(FeedDividerItemDecoration(config, lm))
            addItemDecoration(PrivacyPolicyItemDecoration())

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // RecyclerView also calls `onScrolled` with (0, 0) after layout changes; those
                    // calls report the scroll offset but skip the auto-load check.
                    if(dx != 0 || dy != 0) {
                        checkAutoLoad()
                    }
                    scrollListener?.onScroll(
                        this@FeedTabAdFragment.layoutManager?.calculatedVerticalScrollOffset ?: 0,
                        binding.feedListView.computeVerticalScrollRange()
                    )
                }
            })
        }
    }

    private fun checkAutoLoad() {
        // Falls back to 0 when no layout manager is set yet.
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        adViewModel?.run {
            if (shouldAutoLoad(lastVisiblePosition)) {
                load(false)
                // The auto-loading event is tracked only when a load was actually started.
                trackAutoLoadScroll()
            }
        }
    }

    private fun setupErrorView() {
        if (activity == null || binding.feedErrorViewFrame == null) return

        // A config may build its own error view holder; otherwise the default one is used.
        val vh = feedConfig?.buildFeedErrorViewHolder() ?: SKPAdDefaultFeedErrorViewHolder()
        errorViewHolder = vh

        // Clearing the frame first keeps at most one error view inside it.
        binding.feedErrorViewFrame.removeAllViews()
        binding.feedErrorViewFrame.addView(
            vh.getErrorView(requireActivity())
        )
    }

    private fun resetListScroll() {
        binding.feedListView.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            // Inside `run`, `layoutManager` is the RecyclerView's own property, so this does
            // nothing before `setupRecyclerView` assigns one.
            layoutManager?.scrollToPosition(0)
        }
    }

    private fun observeError() {
        adViewModel?.error?.observe(viewLifecycleOwner, ::onErrorChanged)
    }

    private fun observeFeedListItems() {
        adViewModel?.feedListItems?.observe(viewLifecycleOwner, ::onFeedListChanged)
    }

    private fun observeLoadIfSpaceAvailable() {
        // The emitted value is ignored; any emission schedules the space check.
        adViewModel?.loadIfSpaceAvailable?.observe(viewLifecycleOwner) {
            onLoadIfSpaceAvailable()
        }
    }

    private fun observeLoadingAndSdkIndex() {
        adViewModel?.loading?.observe(viewLifecycleOwner, ::onLoadingChanged)

        adViewModel?.changedSdkItemIndex?.observe(viewLifecycleOwner, ::onSdkItemIndexChanged)
    }

    private fun onLoadIfSpaceAvailable() {
        if(globalLayoutListener != null) {
            binding.feedListView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
        }

        // Waits through layout passes until the adapter's count matches the view model's list,
        // then loads more if the last item is visible, meaning the list does not fill the screen.
        // For example, with 5 items and last visible position 4, 4 >= 4 triggers `load(false)`.
        // With 20 items and last visible position 7, nothing loads and scrolling takes over.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val listAdapter = adapterManager?.listAdapter ?: return
                val listItemCount = listAdapter.itemCount
                val adViewModelItemCount = adViewModel?.feedListItems?.value?.size ?: 0

                if (listItemCount == adViewModelItemCount) {
                    binding.feedListView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    globalLayoutListener = null

                    val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    if (lastVisiblePosition >= listAdapter.getItemCount() - 1) {
                        adViewModel?.load(false)
                    }
                }
            }
        }
        binding.feedListView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * A null error changes nothing here; the error view is hidden elsewhere, when items arrive or
     * loading starts.
     */
    private fun onErrorChanged(e: Throwable?) {
        if (e != null) {
            updateErrorView()
        }
    }

    private fun onFeedListChanged(it: List<FeedListItem>?) {
        // `toList()` hands the adapter a new list instance each time, even if the view model
        // reused the same one.
        adapterManager?.listAdapter?.submitList(it?.toList())

        if (adViewModel?.itemsAvailable() == true) {
            hideStatusViews()
        } else {
            updateErrorView()
        }
    }

    /**
     * The argument is ignored; `updateLoadingView` reads the current LiveData value instead.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        updateLoadingView()
    }

    private fun onSdkItemIndexChanged(itemIndex: Int?) {
        // Posted to the list's message queue, so the change notification runs after any layout or
        // scroll pass that is in progress.
        binding.feedListView.post {
            notifyItemChangedAt(itemIndex)
        }
    }

    private fun notifyItemChangedAt(position: Int?) {
        if(isAdded.not()) return
        adapterManager?.listAdapter?.notifyItemChanged(position!!)
    }

    private fun hideStatusViews() {
        binding.feedErrorViewFrame.visibility = View.GONE
        binding.feedLoadingView.visibility = View.GONE
    }

    private fun updateLoadingView() {
        val isLoading = adViewModel?.loading?.value == true
        // A null loading value counts as not loading.
        binding.feedLoadingView.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            binding.feedErrorViewFrame.visibility = View.GONE
        }
    }

    private fun updateErrorView() {
        // Items present gives GONE. No items and no error gives GONE. No items with an error gives
        // VISIBLE.
        val visibility = if (adViewModel?.itemsAvailable() == true) {
            View.GONE
        } else {
            if (adViewModel?.error?.value == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        binding.feedErrorViewFrame?.let {
            it.visibility = visibility

            if (visibility == View.VISIBLE) {
                // When the error view appears, the whole list is rebound on the next frame.
                binding.feedListView
                    ?.post { adapterManager?.listAdapter?.notifyDataSetChanged() }
            }
        }
    }

    private fun trackCategoryClick(category: FeedCategory) {
        // The category tag is sent lowercased; for example, "Shopping" is sent as "shopping".
        val extra = mutableMapOf<String, String>().apply {
            put(
                key = FeedEventTracker.EventAttributeKey.OPTION.toString(),
                value = category.tag.lowercase()
            )
        }

        eventTracker?.trackEvent(
            eventType = FeedEventTracker.EventType.FEED_CLICK,
            eventName = FeedEventTracker.EventName.ACTION_FILTER,
            eventAttributes = extra,
            sessionId = sessionId
        )
    }

    /**
     * AUTO 트리거 추적
     */
    private fun trackAutoLoadScroll() {
        // Called only from `checkAutoLoad`, after a scroll has started a load.
        eventTracker?.trackEvent(
            eventType = FeedEventTracker.EventType.FEED_SCROLL_DOWN,
            eventName = FeedEventTracker.EventName.TRIGGER_AUTO_LOADING,
            sessionId = sessionId
        )
    }

    companion object
}
