/*
 * Fills an ad slot on a main-page card with either a native ad, a banner view or a placeholder
 * image. After the view is posted, landscape only hides the card's regular content. Portrait asks
 * AIRAdManager for the inventory that matches the card type, then makes exactly one of the three
 * containers visible. currentAd keeps the native ad last attached, so it can be destroyed before a
 * different ad or the placeholder takes the slot. getAdSize turns the banner container's pixel
 * width into an anchored adaptive banner size.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import air.component.NaviTextView
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvotor.adapter.advertisement.AIRAdManager
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class AdCardViewHolder(
    view: View,
    cardType: CardType
) :
    CardViewHolder(view, cardType) {

    /**
     * Native ad last placed in this holder. It is set only in the native branch, and the native,
     * banner and failure branches destroy its previous value before changing the slot.
     */
    @JvmField
    var currentAd: NativeAd? = null

    override fun bind(cardInfo: CardInfo?) {
        // Stored before the deferred work, so the item is current even while the posted block is
        // still pending.
        mainPageItem = cardInfo

        // Posting defers the orientation check and the ad work until the view's message queue runs
        // them on the UI thread.
        cardView.post(){
            val orientation = cardView.resources.configuration.orientation
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                setContentVisible(false)
            }else{
                showAd()
            }

        }
    }

    /**
     * Ad cards show no page indicator, so this override draws nothing.
     */
    override fun setPageIndicator(currentPage: Int, totalPageSize: Int) {
    }

    /**
     * Works in dp because the SDK takes the width in density-independent pixels. For example, a
     * 1080 px container at density 2.625 gives (1080 / 2.625).toInt() = 411 dp.
     */
    fun getAdSize(): AdSize {
        val density = cardView.resources.displayMetrics.density

        var adWidthPixels = bannerContainer.width.toFloat()

        // The width is 0 before the container has been measured, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = cardView.resources.displayMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(cardView.context, adWidth)
    }

    /**
     * The lazy lookup resolves the container once, on first access, and reuses that result on
     * later calls.
     */
    val bannerContainer: ConstraintLayout by lazy {
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_advertisement_container_banner)
    }

    val nativeContainer: ConstraintLayout by lazy {
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_advertisement_container_native)
    }
    val emptyImage: ImageView by lazy {
        view.findViewById<ImageView>(R.id.iv_main_layer_card_advertisement_container_empty)
    }

    /**
     * Order of preference: a native ad with a non-empty headline, then the banner, then the
     * placeholder image. Each branch that changes the slot first hides the card's regular content.
     */
    fun showAd() {
        val adInfo = AIRAdManager.getAdInfo(
            if (cardType == CardType.ADVERTISEMENT) AIRAdManager.AdInventory.AD_MAINCARD else AIRAdManager.AdInventory.AD_AIR_CASH
        )
        val nativeCutomAd = adInfo.nativeAd
        if (nativeCutomAd != null) {
            if (nativeCutomAd != null) {
                setContentVisible(false)

                currentAd?.let {
                    it.destroy()
                }
                currentAd = nativeCutomAd
                // A native ad without a headline is not inflated. The same adInfo's banner is used
                // instead, and the placeholder appears if there is no banner.
                if (nativeCutomAd.headline != null && nativeCutomAd.headline!!.isNotEmpty()) {
                    val view = LayoutInflater.from(cardView.context)
                        .inflate(
                            R.layout.ad_native_bar_layout, null
                        )
                    // The cast requires ad_native_bar_layout to have a NativeAdView as its root.
                    val adView: NativeAdView = view as NativeAdView

                    populateNativeAdView(nativeCutomAd, adView)
                    nativeContainer.visibility = View.VISIBLE
                    bannerContainer.visibility = View.GONE
                    emptyImage.visibility = View.GONE

                    // If the ad view already had a parent, remove it first.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    // Clearing the container first leaves only the newly populated ad view inside
                    // it.
                    nativeContainer.removeAllViews()
                    nativeContainer.addView(adView)
                } else {
                    val advertiserAdView = adInfo.bannerView
                    if (advertiserAdView != null) {
                        advertiserAdView.let {
                            nativeContainer.visibility = View.GONE
                            bannerContainer.visibility = View.VISIBLE
                            emptyImage.visibility = View.GONE

                            // A View can have only one parent, and addView throws if it is still
                            // attached elsewhere, so the shared banner view is detached first.
                            if (it.parent != null) {
                                (it.parent as ViewGroup).removeView(it)
                            }
                            bannerContainer.removeAllViews()
                            bannerContainer.addView(it)
                        }
                    } else {
                        nativeContainer.visibility = View.GONE
                        bannerContainer.visibility = View.GONE
                        emptyImage.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            val advertiserAdView = adInfo.bannerView
            if (advertiserAdView != null) {
                // Banner 상황
                advertiserAdView.let {
                    setContentVisible(false)

                    currentAd?.let {
                        it.destroy()
                    }

                    nativeContainer.visibility = View.GONE
                    bannerContainer.visibility = View.VISIBLE
                    emptyImage.visibility = View.GONE

                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    bannerContainer.removeAllViews()
                    bannerContainer.addView(it)
                }
            } else {
                // With neither a native ad nor a banner, the placeholder appears only when result
                // is false. When result is true, the containers keep whatever they showed before.
                if (!adInfo.result) {
                    setContentVisible(false)

                    currentAd?.let {
                        it.destroy()
                    }

                    nativeContainer.visibility = View.GONE
                    bannerContainer.visibility = View.GONE
                    emptyImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        // Registering the asset views on the NativeAdView lets the SDK link each view to its asset
        // before setNativeAd is called.
        adView.mediaView = (adView.findViewById<MediaView>(R.id.ad_media))

        // Set other ad assets.
        adView.headlineView = (adView.findViewById(R.id.tv_headline))
        adView.bodyView = (adView.findViewById(R.id.tv_body))
        adView.callToActionView = (adView.findViewById(R.id.ad_call_to_action))

        adView.mediaView?.let { mediaView ->
            val mediaContainer = mediaView
            // Caps the media child's width whenever the SDK adds it to the MediaView.
            mediaContainer.setOnHierarchyChangeListener(
                object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View?, child: View?) {
                        if (child == null) {
                            return
                        }
                        val density = cardView.context.resources.displayMetrics.density
                        // An ImageView gets maxWidth together with adjustViewBounds, so it keeps
                        // its aspect ratio. Any other child gets a fixed width instead. Both use
                        // 140 dp rounded to pixels: at density 3, 140 × 3 + 0.5 gives 420 px.
                        if (child is ImageView) {
                            child.adjustViewBounds = true
                            child.maxWidth = (140 * density + 0.5f).toInt()
                        } else {
                            val lp = child.layoutParams
                            lp.width = (140 * density + 0.5f).toInt()
                            child.layoutParams = lp
                        }
                    }

                    override fun onChildViewRemoved(parent: View?, child: View?) {
                    }
                })

        }
        // Set after the listener is installed, so a child added when the content is set passes
        // through the width cap.
        adView.mediaView?.setMediaContent(nativeAd.mediaContent)

        (adView.headlineView as NaviTextView).text = (nativeAd.headline)

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE hides the body but keeps its space in the layout, so the neighbouring
            // views do not shift.
            adView.bodyView?.let { it.visibility = View.INVISIBLE }
        } else {
            adView.bodyView?.let { it.visibility = (View.VISIBLE) }
            (adView.bodyView as? NaviTextView)?.let { it.text = (nativeAd.body) }
        }

        // The call-to-action follows the same rule: it is hidden but keeps its space when absent,
        // and is shown with its text when present.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.let { it.visibility = (View.INVISIBLE) }
        } else {
            adView.callToActionView?.let { it.visibility = (View.VISIBLE) }
            (adView.callToActionView as? NaviTextView)?.let { it.text = (nativeAd.callToAction) }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
