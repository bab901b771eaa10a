/*
 * Builds the RecyclerView ListAdapter for the full-screen interstitial list and routes view
 * creation and binding to an AdsAdapter taken from the config. A null config is replaced with a
 * default before that AdsAdapter is built. Every view holder is created by adsAdapter whatever the
 * item type, and only NativeAdHolder items are bound, with the session id copied onto adsAdapter
 * just before each bind.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.manager

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.article.ArticlesAdapter
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdConfig

internal class InterstitialAdapterManager(
    context: Context?,
    private var sessionId: String?,
    private var config: InterstitialAdConfig?,
) {
    var articlesAdapter: ArticlesAdapter<*>? = null
    var adsAdapter: AdsAdapter<*>

    init {
        if (config == null) {
            config = InterstitialAdConfig.Builder().build()
        }
        // The !! throws if buildFullScreenAdsAdapter returns null; config itself is non-null by
        // this point.
        adsAdapter = config?.buildFullScreenAdsAdapter()!!
    }

    val listAdapter =
        object : ListAdapter<InterstitialListItem, RecyclerView.ViewHolder>(
            object : DiffUtil.ItemCallback<InterstitialListItem>() {
                // Items count as the same only when they are equal by equals.
                override fun areItemsTheSame(
                    oldItem: InterstitialListItem,
                    newItem: InterstitialListItem,
                ) = oldItem == newItem

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: InterstitialListItem,
                    newItem: InterstitialListItem,
                ) = when {
                    (oldItem is InterstitialListItem.AdHolder && newItem is InterstitialListItem.AdHolder) -> {
                        oldItem.ad.id == newItem.ad.id
                    }

                    (oldItem is InterstitialListItem.Article && newItem is InterstitialListItem.Article) -> {
                        oldItem.nativeArticle.id == newItem.nativeArticle.id
                    }

                    (oldItem is InterstitialListItem.Filter && newItem is InterstitialListItem.Filter) -> {
                        oldItem.categories == newItem.categories
                    }

                    else -> false
                }
            },
        ) {
            // The item's viewType is handed unchanged to adsAdapter.onCreateViewHolder.
            override fun getItemViewType(position: Int): Int = getItem(position).viewType

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder {
                return adsAdapter.onCreateViewHolder(parent, viewType)
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
            ) {
                when (val listItem = getItem(position)) {
                    is InterstitialListItem.Article -> {
                    }

                    is InterstitialListItem.NativeAdHolder -> {
                        // Set on the shared adsAdapter at every bind, so the current sessionId is
                        // always used.
                        adsAdapter.sessionId = sessionId
                        // The holder is cast to NativeAdViewHolder, so binding a NativeAdHolder to
                        // any other holder type throws ClassCastException.
                        adsAdapter.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, listItem.nativeAd)
                    }

                    else -> {
                    }
                }
            }
        }
}
