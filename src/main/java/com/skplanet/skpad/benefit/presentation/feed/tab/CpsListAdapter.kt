/*
 * Builds the single RecyclerView adapter for the CPS tab. Item diffs come from CpsDiffCallback,
 * and each item's viewType selects which of the fragment's sub-adapters creates and binds its row.
 * The list holds FeedListItem entries, but view creation and binding go to the category,
 * spotlight, sorting and ads adapters the fragment owns. Those adapters must already exist, so the
 * fragment has to run its adapter setup before the list is shown.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView

/**
 * Holds the fragment and reads its sub-adapter fields on every call, so an adapter rebuilt by the
 * fragment is used from the next create or bind onward.
 */
internal class CpsListAdapter(private val fragment: FeedTabCpsFragment) : ListAdapter<FeedListItem, RecyclerView.ViewHolder>(CpsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The !! throws NullPointerException if the fragment has not yet built this
            // sub-adapter. The same holds for the spotlight, sort and ads branches.
            FeedListItem.ViewType.FILTER.ordinal -> fragment.categoryAdapter?.onCreateViewHolder(parent, viewType)!!
            FeedListItem.ViewType.SPOTLIGHT.ordinal -> fragment.spotlightedAdsAdapter?.onCreateViewHolder(parent, viewType)!!
            FeedListItem.ViewType.SORT.ordinal -> fragment.sortingAdapter?.onCreateViewHolder(parent, viewType)!!
            // The privacy banner is built here directly, and onBindViewHolder leaves it untouched.
            FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> PrivacyPolicyViewHolder(
                FeedPrivacyPolicyBanner(parent.context)
            )
            FeedListItem.ViewType.CPS_AD.ordinal -> fragment.adsAdapter?.onCreateViewHolder(parent, viewType)!!
            else -> EmptyViewHolder(View(parent.context))
        }

    /**
     * Dispatches on the item's runtime type and hands the outer list position to the sub-adapter.
     * Types without a branch bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FeedListItem.Filter -> fragment.categoryAdapter?.onBindViewHolder(holder, position)
            is FeedListItem.Spotlight -> {
                // Session id and launcher are pushed into the shared spotlight adapter just before
                // each bind, so a row always uses the fragment's current values.
                fragment.spotlightedAdsAdapter?.sessionId = fragment.sessionId
                fragment.spotlightedAdsAdapter?.launcher = fragment.resolveLauncher()
                fragment.spotlightedAdsAdapter?.onBindViewHolder(holder, position)
            }
            is FeedListItem.Sort -> fragment.sortingAdapter?.onBindViewHolder(holder, position)
            is FeedListItem.PrivacyPolicy -> return
            is FeedListItem.CpsAd -> {
                fragment.spotlightedAdsAdapter?.launcher = fragment.resolveLauncher()
                fragment.spotlightedAdsAdapter?.sessionId = fragment.sessionId
                fragment.adsAdapter?.setSessionId(fragment.sessionId)
                fragment.adsAdapter?.setLauncher(fragment.resolveLauncher())
                // Assumes the holder came from adsAdapter for the CPS_AD view type, so the cast to
                // NativeAdViewHolder holds. The same assumption covers the NativeAdView cast
                // below, which registers the fragment for ad events on every bind.
                fragment.adsAdapter?.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, item.nativeAd)
                (holder.itemView as NativeAdView).addOnNativeAdEventListener(fragment)
            }
            else -> {}
        }
    }

    /**
     * The item's own viewType drives onCreateViewHolder. Values matching no ViewType ordinal there
     * become empty rows.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType
}
