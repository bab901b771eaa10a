/*
 * Base class for feed tab pages: it declares the hooks a feed host calls on a tab (setup, refresh,
 * app-bar offset changes, scroll listener) and also acts as the native ad event listener. Each ad
 * event is forwarded to an optional outer listener. Subclasses that override a callback, as
 * participation does, call `super` to keep the forwarding.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import androidx.fragment.app.Fragment
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult

abstract class FeedTabFragment : Fragment(), NativeAdView.OnNativeAdEventListener {
    /**
     * Null until set, and events arriving before then are dropped.
     */
    private var eventListener: NativeAdView.OnNativeAdEventListener? = null
    /**
     * Read by subclasses when building adapters and tracking events, and null if the host never
     * sets it.
     */
    var sessionId: String? = null

    abstract fun init(
        config: FeedConfig?,
        listener: FeedFragment.FeedScrollListener?,
        feedViewModelFactory: FeedViewModelFactory,
    )

    abstract fun refresh()

    abstract fun notifyAppBarOffsetChanged()

    abstract fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener)

    fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
        eventListener = listener
    }

    override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onImpressed(view, nativeAd)
    }

    override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onClicked(view, nativeAd)
    }

    override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onRewardRequested(view, nativeAd)
    }

    override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, rewardResult: RewardResult?) {
        eventListener?.onRewarded(view, nativeAd, rewardResult)
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        eventListener?.onParticipated(view, nativeAd)
    }

    companion object {
        /**
         * Argument key under which a tab receives the tag string for its container view.
         */
        const val CONTAINER_TAG = "com.skplanet.skpad.benefit.presentation.feed.tab.CONTAINER_TAG"
    }
}
