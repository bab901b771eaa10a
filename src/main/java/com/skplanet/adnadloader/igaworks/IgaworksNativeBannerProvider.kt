/*
 * Loads an AdPopcorn SSP native ad as an RxJava Single and renders it through an app-supplied view
 * binder. load inflates the SDK's native ad layout, maps its child views by id, and completes the
 * Single when the ad loads, keeping the ad and its main image view in shared fields. bind needs a
 * prior successful load: it adds the ad view behind the container's contents, copies title,
 * description, call-to-action text and icon into the binder's own views, moves the main image into
 * the media container, then routes later ad events to the binder's listener. onDestroy destroys
 * the ad and clears both fields.
 */
package com.skplanet.adnadloader.igaworks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.R
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.lib.SKPAdLog
import io.reactivex.Single
import io.reactivex.SingleEmitter

class IgaworksNativeBannerProvider(private val adnAdLoadData: AdnAdLoadData) : SdkBannerProvider {

    /**
     * Set on load success and cleared on failure or onDestroy; bind reports "Ad not available"
     * while it is null.
     */
    var nativeAd: AdPopcornSSPNativeAd? = null
    /**
     * The SDK's main image view, kept so bind can move it out of the ad layout into the binder's
     * media container.
     */
    var mediaImageView: ImageView? = null

    override fun load(context: Context): Single<View> {
        return Single.create { emitter: SingleEmitter<View> ->
            AdPopcornSSP.init(context)
            // Inflated with a throwaway FrameLayout as parent but not attached, so the root gets
            // layout params without joining any hierarchy.
            val nativeAdLayout = LayoutInflater.from(context).inflate(R.layout.view_adpopcorn_ssp_native_banner, FrameLayout(context), false) as AdPopcornSSPNativeAd
            (nativeAdLayout as AdPopcornSSPNativeAd).apply {
                placementId = adnAdLoadData.placementId
                // Tells the SDK which child views of the inflated layout receive the ad's title,
                // icon, main image, description and call to action.
                val binder = AdPopcornSSPViewBinder.Builder(R.id.igawNativeAdView).run {
                    titleViewId(R.id.igawNativeAdTitle)
                    iconImageViewId(R.id.igawNativeAdIcon)
                    mainImageViewId(R.id.igawNativeAdMainImage)
                    descViewId(R.id.igawNativeAdDescription)
                    callToActionId(R.id.igawNativeAdCtaPlaceholder)
                    build()
                }

                setAdPopcornSSPViewBinder(binder)
                setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                    override fun onNativeAdLoadSuccess() {
                        // A load that finishes after the subscriber has disposed is ignored and
                        // leaves both fields untouched.
                        if (!emitter.isDisposed()) {
                            this@IgaworksNativeBannerProvider.nativeAd =
                                nativeAdLayout
                            this@IgaworksNativeBannerProvider.mediaImageView =
                                nativeAdLayout.findViewById(R.id.igawNativeAdMainImage)
                            emitter.onSuccess(nativeAdLayout)
                        }
                    }

                    override fun onNativeAdLoadFailed(errorcode: SSPErrorCode?) {
                        this@IgaworksNativeBannerProvider.nativeAd =
                            null
                        // tryOnError does not raise if the Single has already finished or been
                        // disposed.
                        emitter.tryOnError(IgaworksException(errorcode?.errorMessage))
                    }

                    override fun onImpression() {

                    }

                    override fun onClicked() {

                    }

                })
            }
            (nativeAdLayout as AdPopcornSSPNativeAd).loadAd()
        }
    }

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val loadedAd = nativeAd
        if (loadedAd == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("Ad not available"))
            return
        }
        // Removes native ad layouts left by an earlier bind so repeated binds do not stack them.
        viewBinder.containerView.removeNativeAdViews()
        removeFromParent(loadedAd)
        // Index 0 draws the ad layout beneath the container's other children, which show the
        // copied content.
        viewBinder.containerView.addView(loadedAd, 0)
        val title = loadedAd.findViewById<TextView>(R.id.igawNativeAdTitle)
        val body = loadedAd.findViewById<TextView>(R.id.igawNativeAdDescription)
        val cta = loadedAd.findViewById<TextView>(R.id.igawNativeAdCtaPlaceholder)
        val icon = loadedAd.findViewById<ImageView>(R.id.igawNativeAdIcon)

        // For each SDK view: if the layout lacks it, the matching binder view is hidden; otherwise
        // its content is copied across, the binder view and its ancestors are shown, and the SDK
        // copy is hidden.
        if (title == null) viewBinder.titleTextView?.visibility = View.GONE else {
            viewBinder.titleTextView?.text = title.text
            viewBinder.titleTextView.makeAncestorsVisible()
            title.visibility = View.GONE
        }

        if (body == null) viewBinder.bodyTextView?.visibility = View.GONE else {
            viewBinder.bodyTextView?.text = body.text
            viewBinder.bodyTextView.makeAncestorsVisible()
            body.visibility = View.GONE
        }

        if (cta == null) viewBinder.ctaView?.visibility = View.GONE else {
            viewBinder.ctaView?.text = cta.text
            viewBinder.ctaView.makeAncestorsVisible()
            cta.visibility = View.GONE
        }

        if (icon == null) viewBinder.iconView?.visibility = View.GONE else {
            viewBinder.iconView?.setImageDrawable(icon.drawable)
            viewBinder.iconView.makeAncestorsVisible()
            icon.visibility = View.GONE
        }

        // The main image view itself is moved rather than copied, so it leaves the ad layout; with
        // no image the media container is hidden.
        mediaImageView?.let {
            removeFromParent(it)
            viewBinder.mediaViewContainer.apply {
                removeAllViews()
                addView(it)
            }
            it.makeAncestorsVisible()
        } ?: run {
            viewBinder.mediaViewContainer.visibility = View.GONE
        }

        viewBinder.bannerAdEventListener?.onAdLoaded()
        // Replaces the load-time listener; a later failed load clears nativeAd so the next bind
        // reports the ad unavailable.
        loadedAd.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
            override fun onNativeAdLoadSuccess() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }

            override fun onNativeAdLoadFailed(errorcode: SSPErrorCode?) {
                nativeAd = null
                viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(errorcode?.errorMessage))
            }

            override fun onImpression() {
                SKPAdLog.i("IgaworksNativeBannerProvider", "Ad Impressed")
            }

            override fun onClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
    }

    fun FrameLayout.removeNativeAdViews() {
        // Matches are collected first and removed afterwards, since removing inside the index loop
        // would shift later children and skip some.
        val nativeAdViews = ArrayList<View>()
        for (i in 0 until childCount) {
            if (getChildAt(i) is AdPopcornSSPNativeAd) {
                nativeAdViews.add(getChildAt(i))
            }
        }
        nativeAdViews.forEach { removeView(it) }
    }

    /**
     * Called on nullable binder views, where a null receiver does nothing; the walk continues up
     * to the root view.
     */
    fun View?.makeAncestorsVisible() {
        var v: View? = this
        while (v != null) {
            v.visibility = View.VISIBLE
            v = (v.parent as? View)
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
        // Clearing both fields makes a later bind report "Ad not available" and drops the
        // references to the ad's views.
        nativeAd?.destroy()
        nativeAd = null
        mediaImageView = null
    }

    companion object
}
