/*
 * Shows a single feed row that holds a horizontal, swipeable list of ads, and hides the row when
 * there is at most one ad. The outer adapter supplies that one row. An inner ListAdapter diffs the
 * ad list and passes view holder creation and binding to the supplied AdsAdapter. The session id
 * and launcher go to the AdsAdapter each time they are set, and again on each inner holder
 * creation. After the row is bound, the first layout change of the inner list reports the row
 * position to UiRefresher once.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView

internal class SpotlightedAdsAdapter(private val adsAdapter: AdsAdapter<*>,
                                     private val refresher: UiRefresher,
                                     private val titleLayoutProvider: TitleLayoutProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter passes the value to adsAdapter at once, and each inner holder created later
     * passes it again, so the value can be set before or after holders exist.
     */
    var sessionId: String? = null
        set(value) {
            adsAdapter.setSessionId(value)
            field = value
        }

    /**
     * Forwarded to adsAdapter in the same way as sessionId.
     */
    var launcher: Launcher? = null
        set(value) {
            adsAdapter.setLauncher(value)
            field = value
        }

    /**
     * Row position recorded at bind time and handed to the refresher by the layout listener; it is
     * null again once used.
     */
    private var pendingPosition: Int? = null

    /**
     * Adapter for the inner horizontal list: it keeps the ad list and the diff state, while
     * creation and binding come from adsAdapter.
     */
    private val wrapperListAdapter = object : ListAdapter<NativeAd, AdsAdapter.NativeAdViewHolder>(object : DiffUtil.ItemCallback<NativeAd>() {
        override fun areItemsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean {
            return oldItem.ad.id == newItem.ad.id
        }

        override fun areContentsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean {
            // Content equality is id equality, so the diff treats an ad that keeps its id as
            // unchanged and does not rebind it.
            return areItemsTheSame(oldItem, newItem)
        }
    }) {
        fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
            adsAdapter.setOnNativeAdEventListener(listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
            // The cast expects adsAdapter to create NativeAdViewHolder instances; any other holder
            // type fails here with ClassCastException.
            return (adsAdapter.onCreateViewHolder(parent, viewType) as AdsAdapter.NativeAdViewHolder).also {
                setItemWidth(it.itemView, parent)

                // Only items from the default CPS adapter get the two-line description and the
                // horizontal padding.
                if (adsAdapter is DefaultCpsAdsAdapter) {
                    applyItemStyle(it.itemView)
                }

                adsAdapter.setSessionId(sessionId)
                adsAdapter.setLauncher(launcher)
            }
        }

        override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, position: Int) {
            // Binds by item rather than by position, looking the ad up in this list's current
            // snapshot.
            return adsAdapter.onBindViewHolder(holder, getItem(position))
        }
    }

    private fun applyItemStyle(itemView: View) {
        // Item layouts without textDescription skip the text styling but still get the padding
        // below.
        itemView.findViewById<TextView>(R.id.textDescription)?.apply {
            setLines(2)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }

        // Both sides take the skpad_space_8 padding, while top and bottom keep their current
        // values.
        itemView.setPadding(
            itemView.context.resources.getDimensionPixelSize(R.dimen.skpad_space_8),
            itemView.paddingTop,
            itemView.context.resources.getDimensionPixelSize(R.dimen.skpad_space_8),
            itemView.paddingBottom,
        )
    }

    private fun setItemWidth(itemView: View, parent: ViewGroup) {
        itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            // Each item takes 90% of the list's width; for example, a 1080 px list gives 972 px
            // items.
            width = (parent.width * LIST_ITEM_WIDTH_RATIO).toInt()
        }

        itemView.requestLayout()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        ).apply {
            // Lets the outer RecyclerView prefetch two items of this nested list ahead of
            // scrolling it into view.
            initialPrefetchItemCount = 2
        }

        recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = wrapperListAdapter
            // Added only while a listener is armed; it clears itself after firing, so later binds
            // add none until a new row holder is created.
            layoutChangeListener?.let {
                addOnLayoutChangeListener(it)
            }
        }
    }

    private fun attachTitleLayout(layout: ViewGroup) {
        titleLayoutProvider.getLayout(layout).apply {
            // The provider may return a view that is already attached elsewhere, and a view with a
            // parent cannot be added again, so it is detached first.
            parent?.let { (it as ViewGroup).removeView(this) }

            // Clears any earlier title so the container holds only this view.
            layout.removeAllViews()
            layout.addView(this)
        }
    }

    /**
     * Armed for each new outer holder and set back to null after it fires once.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    private fun createLayoutChangeListener(): View.OnLayoutChangeListener {
        return object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself so the refresh runs only on the first layout change after setup.
                v?.removeOnLayoutChangeListener(this)
                layoutChangeListener = null
                // A layout change with no position pending, or after it was used, refreshes
                // nothing.
                pendingPosition?.let {
                    refresher.onUiRefreshNeeded(it)
                    pendingPosition = null
                }
            }
        }
    }

    // The spotlighted row is shown only when there is more than one ad.
    override fun getItemCount(): Int {
        return if (wrapperListAdapter.itemCount <= 1) 0
        else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.skpad_view_feed_spotlighted_list, parent, false)
        // Each new row holder arms a fresh listener, which replaces any listener that has not
        // fired yet.
        layoutChangeListener = createLayoutChangeListener()
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Kept for the refresher, which gets it once the inner list has laid out.
        pendingPosition = position

        setupRecyclerView(
            holder.itemView.findViewById(R.id.spotlightedItemsList)
        )

        attachTitleLayout(
            holder.itemView.findViewById(R.id.titleLayout)
        )
    }

    fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
        wrapperListAdapter.setOnNativeAdEventListener(listener)
    }

    fun setAds(nativeAds: List<NativeAd>) {
        // Diffing runs off the main thread; itemCount shows the new list only after the result is
        // applied, and then this row's own count is refreshed.
        wrapperListAdapter.submitList(nativeAds) { notifyDataSetChanged() }
    }

    /**
     * Gets the outer row position once the inner list has first laid out after binding.
     */
    interface UiRefresher {
        fun onUiRefreshNeeded(position: Int)
    }

    /**
     * Supplies the header view placed into the row's titleLayout; it is called on every bind with
     * that container.
     */
    interface TitleLayoutProvider {
        fun getLayout(parent: ViewGroup): View
    }

    companion object {
        private const val LIST_ITEM_WIDTH_RATIO = 0.9
    }
}
