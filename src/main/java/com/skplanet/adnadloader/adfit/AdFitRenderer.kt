/*
 * Shows a loaded AdFit native ad inside the views of an AdnViewBinder. render first wires the
 * optional click listener, then builds an AdFit layout by moving the children of the container and
 * media view into new AdFit wrapper views. It registers the optional text and icon views, adds a
 * sponsored label and binds the ad to that layout; destroy unbinds it.
 */
package com.skplanet.adnadloader.adfit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kakao.adfit.ads.na.AdFitMediaView
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLayout
import com.kakao.adfit.ads.na.AdFitNativeAdView
import com.skplanet.adnadloader.AdnViewBinder
import com.skplanet.adnadloader.SdkAdClickListener
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.imageloader.ImageLoader

internal class AdFitRenderer(
    private val binder: AdFitNativeAdBinder
) : SdkRenderer() {

    override fun render(
        adnViewBinder: AdnViewBinder,
        imageLoader: ImageLoader
    ) {
        // The click listener is set before bind, and only when the host supplied one.
        adnViewBinder.sdkAdClickListener?.let(this::setSdkAdClickListener)

        binder.bind(buildLayout(adnViewBinder))
    }

    private fun setSdkAdClickListener(listener: SdkAdClickListener) {
        binder.setOnAdClickListener(object : AdFitNativeAdBinder.OnAdClickListener {
            override fun onAdClicked(clickedGroup: View) {
                listener.onAdClicked(clickedGroup)
            }

        })
    }

    override fun destroy() {
        binder.unbind()
    }

    private fun buildLayout(binder: AdnViewBinder): AdFitNativeAdLayout {
        val nativeView = binder.containerView.createNativeAdView()
        val nativeLayoutBuilder = AdFitNativeAdLayout.Builder(nativeView)
            .setTitleView(binder.titleTextView)
            .setMediaView(binder.mediaView.createMediaView())

        if (binder.bodyTextView != null)
            nativeLayoutBuilder.setBodyView(binder.bodyTextView)

        if (binder.profileIconView != null)
            nativeLayoutBuilder.setProfileIconView(binder.profileIconView)

        if (binder.profileNameTextView != null)
            nativeLayoutBuilder.setProfileNameView(binder.profileNameTextView)

        // The CTA view is not registered with the AdFit layout; its clicks go through
        // handleCtaClick instead.
        binder.ctaView?.setOnClickListener { handleCtaClick(binder, it) }

        // A missing sponsoredLayout throws before build, so bind is never reached, yet the
        // container's children have already been moved into the wrapper.
        binder.sponsoredLayout?.addSponsoredText()
            ?: throw RuntimeException("sponsoredLayout is required for AdFit Native Ad")

        return nativeLayoutBuilder.build()
    }

    private fun handleCtaClick(binder: AdnViewBinder, view: View) {
        // cta_view 클릭을 title_view 클릭으로 전달함.
        binder.titleTextView.callOnClick()
    }

    private fun ViewGroup.addSponsoredText() {
        addView(createSponsoredTextView(context))
    }

    private fun ViewGroup.createNativeAdView(): AdFitNativeAdView {
        val adFitNativeAdView: AdFitNativeAdView =
            AdFitNativeAdView(getActivityContext())
        wrapChildren(adFitNativeAdView)
        return adFitNativeAdView
    }

    private fun ViewGroup.createMediaView(): AdFitMediaView {
        val adFitMediaView = AdFitMediaView(getActivityContext())
        wrapChildren(adFitMediaView)
        return adFitMediaView
    }

    /**
     * Returns the Activity when it sits directly under a ContextWrapper, otherwise the view's own
     * context; deeper wrapping is not unwrapped.
     */
    private fun ViewGroup.getActivityContext(): Context {
        return this.context.run {
            if (this is ContextWrapper && this.baseContext is Activity) {
                this.baseContext
            } else {
                this
            }
        }
    }

    // 기존 자식 뷰들을 wrapper로 옮기고 wrapper를 이 뷰에 추가함.
    private fun ViewGroup.wrapChildren(wrapper: ViewGroup) {
        // The wrapper gets a FrameLayout copy of this view's layout params, so it takes the same
        // width and height values as this view.
        wrapper.layoutParams = FrameLayout.LayoutParams(this.layoutParams)

        (0 until childCount)
            .map { index -> getChildAt(index) }
            .asSequence()
            .toList()
            .also { this.removeAllViews() }
            .forEach { wrapper.addView(it) }

        // The children were collected into a list before removeAllViews, so they are detached
        // before being re-added to the wrapper; the wrapper then becomes this view's only child.
        addView(wrapper)
    }
}
