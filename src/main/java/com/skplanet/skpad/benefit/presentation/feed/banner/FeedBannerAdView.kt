/*
 * Android FrameLayout that shows a feed banner ad and passes its public load and lifecycle calls
 * to a presenter it owns. The presenter calls back into this view for its context, for the view
 * itself, and for a banner binder. The binder is built by inflating the banner layout into this
 * view and linking its title, body, icon, CTA and media container.
 */
package com.skplanet.skpad.benefit.presentation.feed.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * 피드 배너 광고를 보여주기 위한 뷰
 */
@Suppress("unused")
class FeedBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FeedBannerAdContract.View {
    /**
     * The presenter is created with the view and receives this view as its contract, so there is
     * one presenter for the view's whole lifetime.
     */
    private val presenter = FeedBannerAdPresenter(this)

    override fun getBannerViewBinder(
        eventListener: SdkBannerProvider.BannerAdEventListener
    ): AdnBannerViewBinder {
        // Because the layout is inflated with this view as root and attached, inflate returns this
        // FrameLayout, which is why the cast below holds.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skpad_view_feed_adn_banner_rect, this)
        return AdnBannerViewBinder.Builder(
            view as FrameLayout,
            (view.findViewById<View>(R.id.mediaViewContainer)) as ViewGroup
        ).setTitleTextView(view.findViewById(R.id.textTitle))
            .setBodyTextView(view.findViewById(R.id.textDescription))
            .setIconView(view.findViewById(R.id.imageIcon))
            .setCtaView(view.findViewById(R.id.ctaTextView))
            .setBannerAdEventListener(eventListener)
            .build()
    }

    /**
     * 지정된 광고 유닛아이디로 광고를 로딩합니다.
     */
    @JvmOverloads
    fun load(
        unitId: String,
        eventListener: FeedBannerAdEventListener? = null,
        sessionId: String? = null
    ) {
        // Named arguments map the view's argument order (listener, then session) onto the
        // presenter's order.
        presenter.load(
            unitId = unitId,
            sessionId = sessionId,
            eventListener = eventListener
        )
    }

    /**
     * 광고를 해제합니다
     */
    fun onDestroy() {
        // Cancels pending loads and releases the provider and impression tracker.
        presenter.destroy()
    }

    /**
     * 광고 동작을 멈춥니다
     */
    fun onPause() {
        presenter.pause()
    }

    /**
     * 광고 동작을 재개합니다
     */
    fun onResume() {
        presenter.resume()
    }

    /**
     * Returns this view so the presenter can use it for impression tracking.
     */
    override fun getView(): View {
        return this
    }
}
