/*
 * Loads a Five custom-layout banner and places it in a host's view tree. load starts the Five SDK
 * if needed, then wraps loadLayout in a Single that emits the layout once its listener reports
 * LOADED. That layout is stored in adLayout, which bind reads later, so bind needs a successful
 * load first. bind hides the host's views except the chain down to mediaViewContainer, puts the
 * layout in that container, and replaces the layout's listener with one that forwards clicks and
 * errors to the binder. An error or onDestroy clears adLayout.
 */
package com.skplanet.adnadloader.five

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdFormat
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdListener
import com.five_corp.ad.FiveAdState
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.lib.SKPAdLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.EnumSet

class FiveBannerProvider(
    private val adnAdLoadData: AdnAdLoadData, ) : SdkBannerProvider {

    /**
     * Set only by a LOADED callback in loadLayout and cleared on error or onDestroy; while null,
     * bind reports "No fill".
     */
    private var adLayout: FiveAdCustomLayout? = null

    override fun load(context: Context): Single<View> {
        // Initialization runs when load is called, not when the Single is subscribed.
        if (!FiveAd.isInitialized()) {
            initialize(context)
        }
        // Single.create runs loadLayout on every subscription, so each one builds and loads a
        // fresh layout, and the last LOADED layout overwrites adLayout.
        return Single.create { emitter ->
            loadLayout(context, this, emitter)
        }
    }

    fun initialize(context: Context) {
        // Only the CUSTOM_LAYOUT format is enabled, test mode is off, and publisherId is passed as
        // the config's id.
        val config = FiveAdConfig(adnAdLoadData.publisherId)
        config.formats = EnumSet.of(FiveAdFormat.CUSTOM_LAYOUT)
        config.isTest = false
        FiveAd.initialize(context, config)
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val layout = adLayout
        // Without a stored layout, bind reports the failure through the listener instead of
        // throwing, and leaves the host views untouched.
        if (layout == null) {
            viewBinder.bannerAdEventListener
                ?.onAdFailed(IllegalStateException("No fill"))
            return
        }
        // The hide step must come first, because it sets every descendant of containerView to
        // GONE, including whatever mediaViewContainer held before.
        hideBinderViews(viewBinder)
        showInMediaContainer(layout, viewBinder)
        // This replaces the listener set in loadLayout, so the load-time emitter receives no
        // callbacks after bind.
        layout.setListener(object : FiveAdListener {
            override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                // A later load callback adds the layout again, which calls onAdLoaded again, so
                // onAdLoaded can fire more than once per bind.
                showInMediaContainer(layout, viewBinder)
            }

            override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }

            override fun onFiveAdError(
                fiveAdInterface: FiveAdInterface, errorCode: FiveAdListener.ErrorCode
            ) {
                // Clearing the layout makes the next bind report "No fill" until a new load
                // succeeds.
                adLayout = null
                viewBinder.bannerAdEventListener
                    ?.onAdFailed(IllegalStateException("FiveBannerProvider ${errorCode.name}"))
            }

            override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) { }

            override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) { }
        })
    }

    fun showInMediaContainer(view: View, binder: AdnBannerViewBinder) {
        // A View can have only one parent, and addView throws IllegalStateException if the layout
        // is still attached elsewhere, for example from an earlier bind.
        detachFromParent(view)
        binder.mediaViewContainer.removeAllViews()
        binder.mediaViewContainer.addView(view)
        binder.bannerAdEventListener?.onAdLoaded()
    }

    private fun detachFromParent(view: View) {
        (view.getParent() as? ViewGroup)?.removeView(view)
    }

    // 컨테이너의 모든 뷰를 숨기고 미디어 컨테이너와 그 상위 뷰만 표시
    private fun hideBinderViews(binder: AdnBannerViewBinder) {
        hideChildren(binder.containerView)
        // Walks up from mediaViewContainer, marking each View ancestor VISIBLE, until a parent is
        // null or not a View. For containerView > frame > mediaViewContainer, frame and
        // mediaViewContainer become visible again, while siblings of frame stay GONE.
        var current: View? = binder.mediaViewContainer
        while (current != null) {
            current.visibility = View.VISIBLE
            val parent = current.parent
            current = parent as? View
        }
    }

    private fun hideChildren(group: ViewGroup) {
        // Depth-first, so every nested descendant is set to GONE, not only direct children.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.visibility = View.GONE
            if (child is ViewGroup) {
                hideChildren(child)
            }
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
        // Only the reference is dropped; the layout stays in whatever container bind placed it.
        adLayout = null
    }

    companion object {
        fun loadLayout(
            context: Context,
            provider: FiveBannerProvider,
            emitter: SingleEmitter<View>
        ) {
            val layout = FiveAdCustomLayout(context, provider.adnAdLoadData.placementId)
            layout.setListener(object : FiveAdListener {
                override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                    // A load callback can arrive in a state other than LOADED. The Single then
                    // fails with that state in its message, and adLayout is left unchanged.
                    if (fiveAdInterface.state == FiveAdState.LOADED) {
                        provider.adLayout = layout
                        emitter.onSuccess(layout)
                    } else {
                        SKPAdLog.e("FiveBannerProvider", "AD not loaded: ${fiveAdInterface.state}")
                        emitter.onError(IllegalStateException("FiveBannerProvider AD not loaded: ${fiveAdInterface.state}"))
                    }
                }

                override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdError(
                    fiveAdInterface: FiveAdInterface, errorCode: FiveAdListener.ErrorCode
                ) {
                    SKPAdLog.d("FiveBannerProvider", errorCode.name)
                    provider.adLayout = null
                    emitter.onError(IllegalStateException("FiveBannerProvider ${errorCode.name}"))
                }

                override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) { }

                override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) { }

            })

            // The listener is attached before loading starts, so the load result reaches the
            // emitter.
            layout.loadAdAsync()
        }
    }

}
