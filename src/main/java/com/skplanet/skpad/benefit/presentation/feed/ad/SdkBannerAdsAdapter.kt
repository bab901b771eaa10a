/*
 * Shows SDK banner ads in list items. Each holder inflates the banner layout into its FrameLayout
 * and keeps the item collapsed while the SdkBannerProvider loads. On load it expands with padded
 * margins, fades in, resumes the provider, and starts an impression tracker that sends the ad's
 * impression URLs once per NativeAd. A missing provider or a failed load collapses the item,
 * clears the holder's state and calls the request listener's onError. Recycling runs the same
 * clear, which pauses the provider and drops the interactor and tracker.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.common.ImpressionTracker
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

import io.reactivex.disposables.CompositeDisposable

class SdkBannerAdsAdapter : RecyclerView.Adapter<SdkBannerAdsAdapter.ViewHolder>() {
    var sessionId: String? = null
    var launcher: Launcher? = null

    /**
     * Disposed when the adapter detaches from its RecyclerView; a disposed CompositeDisposable
     * disposes anything added to it afterwards at once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // banner Ads Adapter requires Ad info
    }

    /**
     * Pausing and dropping the provider before reuse stops a recycled view from keeping an old
     * banner running.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.clear()

        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Zero items, so binding happens only through the overload that takes the ad and provider.
     */
    override fun getItemCount() = 0

    fun onBindViewHolder(
            holder: ViewHolder,
            nativeAd: NativeAd,
            bannerProvider: SdkBannerProvider?,
            adapterRequestListener: SdkBannerRequestListener?
    ) {
        // Set before bindBannerView because initInteractor reads both values when it builds the
        // interactor.
        holder.sessionId = sessionId
        holder.launcher = launcher

        // Without a provider there is nothing to load, so the item is collapsed and cleared and
        // the error is reported right away.
        if (bannerProvider == null) {
            resetHolder(holder)
            adapterRequestListener?.onError()
            return
        }

        holder.bindBannerView(nativeAd, bannerProvider, adapterRequestListener)
    }

    /**
     * Collapses the item and then releases the provider, views and tracker it held.
     */
    fun resetHolder(holder: ViewHolder) {
        holder.hideItemView()
        holder.clear()
    }

    /**
     * onSuccess follows a loaded and shown banner; onError follows a missing provider or a failed
     * load.
     */
    interface SdkBannerRequestListener {
        fun onSuccess()
        fun onError()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var sessionId: String? = null
        var provider: SdkBannerProvider? = null
        /**
         * Used for all four margins when the item is shown, and zeroed when hidden.
         */
        private val padding = view.context.resources.getDimensionPixelSize(R.dimen.skpad_space_16)
        var launcher: Launcher? = null
        var interactor: CampaignInteractor? = null
        var impressionTracker: ImpressionTracker? = null

        /**
         * Falls back to the global launcher when none was set on the holder.
         */
        private fun initInteractor() {
            interactor = CampaignInteractor(
                itemView.context,
                sessionId,
                SKPAdBenefitBase.getInstance().core.campaignEventDispatcher,
                launcher ?: SKPAdBenefitBase.getInstance().launcher
            )
        }

        fun hideItemView() {
            // Layout params must be MarginLayoutParams or the cast throws; height and margins are
            // zeroed as well as the visibility.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = 0
            params.setMargins(0, 0, 0, 0)
            itemView.layoutParams = params
            itemView.visibility = View.GONE
        }

        /**
         * Expands first so the fade-in plays on a laid-out view, then resumes the provider.
         */
        private fun showAnimated() {
            showItemView()
            val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.skpad_fade_in_short)
            (itemView as FrameLayout).startAnimation(animation)
            provider?.onResume()
        }

        private fun showItemView() {
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.setMargins(padding, padding, padding, padding)
            itemView.layoutParams = params
            itemView.visibility = View.VISIBLE
        }

        fun clear() {
            // The provider is paused before it is dropped. Every step checks for null, so clearing
            // an unbound or already cleared holder does nothing further.
            provider?.onPause()
            provider = null
            itemView.findViewById<View>(R.id.mediaViewContainer)?.apply {
                (this as? ViewGroup)?.removeAllViews()
            }

            interactor = null

            impressionTracker?.destroy()
            impressionTracker = null
        }

        /**
         * Maps the banner layout's views into the binder and attaches the listener that receives
         * load, failure and click events.
         */
        fun createBinder(v: FrameLayout, l: SdkBannerProvider.BannerAdEventListener): AdnBannerViewBinder {
            val mediaViewContainer = v.findViewById<ViewGroup>(R.id.mediaViewContainer)
            val title = v.findViewById<TextView>(R.id.textTitle)
            val description = v.findViewById<TextView>(R.id.textDescription)
            val icon = v.findViewById<ImageView>(R.id.imageIcon)
            val cta = v.findViewById<TextView>(R.id.ctaTextView)
            return AdnBannerViewBinder.Builder(v, mediaViewContainer)
                .setTitleTextView(title)
                .setBodyTextView(description)
                .setIconView(icon)
                .setCtaView(cta)
                .setBannerAdEventListener(l)
                .build()
        }

        fun bindBannerView(
            nativeAd: NativeAd,
            bannerProvider: SdkBannerProvider,
            adapterRequestListener: SdkBannerRequestListener?
        ) {
            val v = itemView as FrameLayout
            v.removeAllViews()
            // Inflating with v as root attaches the banner layout straight into the item.
            LayoutInflater.from(v.context).inflate(
                R.layout.skpad_view_feed_adn_banner, v
            )

            initInteractor()
            // The item stays collapsed until onAdLoaded, so an unfinished or failed banner never
            // shows.
            hideItemView()

            provider = bannerProvider
            val l = object : SdkBannerProvider.BannerAdEventListener {
                private fun handleImpression(ad: NativeAd, holder: ViewHolder, v: View) {
                    impress(ad, holder, v)
                }

                private fun impress(NativeAd: NativeAd, holder: ViewHolder, v: View) {
                    // The isImpressed flag limits impression URLs to one send per NativeAd, even
                    // if the tracker fires again or the same ad is bound again.
                    if (!NativeAd.isImpressed) {
                        NativeAd.markAsImpressed()
                        holder.interactor?.impress(NativeAd.ad.impressionUrls)
                    }
                }

                // Collapses and clears the holder, so the provider reference is dropped after a
                // failure.
                override fun onAdFailed(throwable: Throwable) {
                    hideItemView()
                    clear()
                    adapterRequestListener?.onError()
                }

                override fun onAdClicked() {
                    interactor?.callClickBeacons(nativeAd.ad.clickBeacons)
                }

                override fun onAdLoaded() {
                    // The tracker is created only after a successful load and is destroyed in
                    // clear.
                    impressionTracker = ImpressionTracker(
                        itemView, 0.5f
                    ) {
                        handleImpression(nativeAd, this@ViewHolder, it)
                    }
                    showAnimated()
                    adapterRequestListener?.onSuccess()
                }
            }
            // Binding the provider starts the load; the listener's callbacks decide whether the
            // item is shown or collapsed.
            bannerProvider.bind(v.context, createBinder(itemView as FrameLayout, l))
        }

        companion object {
            /**
             * Not attached to the parent on inflate; RecyclerView adds the view itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.skpad_view_feed_banner, parent, false)
                return ViewHolder(itemView)
            }
        }
    }

    companion object
}
