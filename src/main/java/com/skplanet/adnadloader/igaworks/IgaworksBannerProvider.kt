/*
 * Loads an AdPopcorn SSP 300x250 banner as an RxJava Single and later places it into an
 * app-supplied view binder. load initializes the SDK, creates the banner and completes the Single
 * from the banner's receive callbacks, keeping the successful view in bannerAd. bind needs a prior
 * successful load: it reads bannerAd, moves the view into the binder's media container, hides the
 * rest of the container and swaps in a listener that forwards later events to the binder. onPause,
 * onResume and onDestroy pass lifecycle calls to the stored banner, and onDestroy also clears it.
 */
package com.skplanet.adnadloader.igaworks

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.SdkBannerProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter

class IgaworksBannerProvider(private val adnAdLoadData: AdnAdLoadData) : SdkBannerProvider {

    /**
     * Set only by a successful receive callback and cleared on failure or onDestroy; bind reads it
     * to decide whether there is an ad to show.
     */
    var bannerAd: AdPopcornSSPBannerAd? = null

    override fun load(context: Context): Single<View> {
        // Nothing runs until the Single is subscribed, and each subscription creates a new banner
        // view.
        return Single.create { emitter: SingleEmitter<View> ->
            AdPopcornSSP.init(context)
            val adPopcornSSPBannerAd = AdPopcornSSPBannerAd(context).apply {
                placementId = adnAdLoadData.placementId
                setAdSize(AdSize.BANNER_300x250)
                setRefreshTime(30)
                loadAd()
                setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                    override fun OnBannerAdReceiveSuccess() {
                        // Stored before emitting, so the view is already available to bind once
                        // the Single succeeds.
                        this@IgaworksBannerProvider.bannerAd = this@apply
                        emitter.onSuccess(this@apply)
                    }

                    override fun OnBannerAdReceiveFailed(errorcode: SSPErrorCode?) {
                        bannerAd = null
                        // tryOnError drops the error instead of raising it if the Single has
                        // already finished or been disposed; the listener is then detached and the
                        // banner stopped so this view stops reporting.
                        emitter.tryOnError(IgaworksException(errorcode?.errorMessage))
                        setBannerEventCallbackListener(null)
                        (this@apply).stopAd()
                    }

                    override fun OnBannerAdClicked() {

                    }
                })
            }

        }
    }

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Recursively sets every descendant, not only direct children, to GONE.
     */
    private fun hideChildren(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.visibility = View.GONE
            if (child is ViewGroup) {
                hideChildren(child)
            }
        }
    }

    // Hides everything in the container, then shows only the media container and its ancestors.
    private fun makeAncestorsVisible(bannerViewBinder: AdnBannerViewBinder) {
        hideChildren(bannerViewBinder.containerView)
        var child: View? = bannerViewBinder.mediaViewContainer
        // The walk continues past containerView up to the root, so every ancestor of the media
        // container ends up VISIBLE.
        while (child != null) {
            child.visibility = View.VISIBLE
            child = (child.parent as? View)
        }
    }

    @SuppressLint("CheckResult")
    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val loadedAd = bannerAd
        // A banner that is not displayed is treated like no ad and reported as "No fill".
        if (loadedAd != null && loadedAd.isDisplayed) {
            makeAncestorsVisible(viewBinder)
            // Detached first, since adding a view that still has a parent to another ViewGroup
            // throws.
            removeFromParent(loadedAd)
            attachToMediaContainer(viewBinder, loadedAd)
            viewBinder.bannerAdEventListener?.onAdLoaded()
            // Replaces the load-time listener so later refreshes, failures and clicks reach this
            // binder's listener; a failed refresh also clears bannerAd, so the next bind reports
            // no fill.
            bannerAd?.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                override fun OnBannerAdReceiveSuccess() {
                    viewBinder.bannerAdEventListener?.onAdLoaded()
                }

                override fun OnBannerAdReceiveFailed(errorcode: SSPErrorCode?) {
                    bannerAd = null
                    viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(errorcode?.errorMessage))
                }

                override fun OnBannerAdClicked() {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }
            })
        } else {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
        }
    }

    fun attachToMediaContainer(
        viewBinder: AdnBannerViewBinder,
        loadedAd: View
    ) {
        // Earlier content is cleared so the container holds only this banner.
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(loadedAd)
        if (viewBinder.mediaViewContainer is FrameLayout) {
            // The cast happens after addView, which gives the child layout params of the
            // container's own type; containers of other types keep whatever params addView
            // assigned.
            val lp = (loadedAd.layoutParams as FrameLayout.LayoutParams)
            lp.gravity = Gravity.CENTER
            loadedAd.layoutParams = lp
        } else if (viewBinder.mediaViewContainer is ConstraintLayout) {
            val lp = (loadedAd.layoutParams as ConstraintLayout.LayoutParams)
            // Constraining all four sides to the parent centers the banner, matching the gravity
            // used in the FrameLayout branch.
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            loadedAd.layoutParams = lp
        }
    }

    override fun onPause() {
        bannerAd?.onPause()
    }

    override fun onResume() {
        bannerAd?.onResume()
    }

    override fun onDestroy() {
        // After this, bind reports no fill until a new load succeeds.
        bannerAd?.stopAd()
        bannerAd = null
    }

    companion object
}
