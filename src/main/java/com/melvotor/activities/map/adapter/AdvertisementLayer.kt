/*
 * Shows a full-screen overlay with a native ad and a confirmation bar, used either to confirm
 * quitting the app or to confirm ending route guidance. showAd takes the first cached native ad of
 * the matching type from AirAdSkpManager, binds it with NativeAdBinder, and sets the button labels
 * and handlers. Button clicks report an ExitType to the registered Listener and then hide the
 * layer. hideAd asks AirAdSkpManager for a fresh ad of the type that was shown, drops the held ad
 * and sets the layer GONE. The visibleType field carries the shown type from loadAdFor to hideAd.
 */
package com.melvotor.activities.map.adapter

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.pritabex.melvotor.R
import air.component.NaviTextView

class AdvertisementLayer @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Each lazy view field below caches the result of the first lookup, so its first access
         * must come after the child views exist.
         */
        private fun AdvertisementLayer.findPopupClose() = findViewById<ImageView>(R.id.iv_popup_close)

        private fun AdvertisementLayer.findNativeLayout() = findViewById<ConstraintLayout>(R.id.cl_native_ad)
        private fun AdvertisementLayer.findExitMsg() = findViewById<NaviTextView>(R.id.tv_exit_msg)
        private fun AdvertisementLayer.findLeftButton() = findViewById<NaviTextView>(R.id.tv_left_button)
        private fun AdvertisementLayer.findRightButton() = findViewById<NaviTextView>(R.id.tv_right_button)
        private fun AdvertisementLayer.findContentsBg() = findViewById<ConstraintLayout>(R.id.cl_ad_contents_bg_main)
        private fun AdvertisementLayer.findBottomLayout() = findViewById<ConstraintLayout>(R.id.cl_advertisement_bottom_main)
    }

    private val nativeLayout: ConstraintLayout by lazy { findNativeLayout() }
    private val cl_ad_contents_bg_main: ConstraintLayout by lazy { findContentsBg() }
    private val cl_advertisement_bottom_main: ConstraintLayout by lazy { findBottomLayout() }

    private val tv_exit_msg: NaviTextView by lazy { findExitMsg() }

    private val tv_left_button: NaviTextView by lazy { findLeftButton() }
    private val tv_right_button: NaviTextView by lazy { findRightButton() }

    private val iv_popup_close: ImageView by lazy { findPopupClose() }

    /**
     * Non-null only after loadAdFor has bound an ad and until hideAd clears it;
     * updateNativeVisibility reads it to decide whether the ad area may be shown.
     */
    private var nativeAd: NativeAd? = null

    private var listener: Listener? = null

    enum class VisibleType { SHOW_NONE, SHOW_APP_EXIT, SHOW_ROUTE_CANCEL }
    /**
     * Written only by loadAdFor for a non-NONE type and never reset, so hideAd reloads the ad type
     * of the most recent showing.
     */
    private var visibleType = VisibleType.SHOW_NONE

    enum class ExitType { APP_EXIT, ROUTE_CANCEL }

    interface Listener {
        fun onExit(type: ExitType)
    }

    /**
     * SHOW_NONE returns at once, leaving visibleType and nativeAd unchanged.
     */
    fun loadAdFor(type: VisibleType) {
        val adType = when (type) {
            VisibleType.SHOW_NONE -> null
            VisibleType.SHOW_APP_EXIT -> AirAdSkpManager.AdType2.AD_CLOSE
            VisibleType.SHOW_ROUTE_CANCEL -> AirAdSkpManager.AdType2.AD_ROUTE_CANCLE
        } ?: return

        visibleType = type
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val nativeAds = AirAdSkpManager.nativeAds
            .filter { it.adType == adType }
        // With no cached ad of this type the ad area is hidden and nothing is bound, but the
        // buttons can still be set up by the caller.
        if (nativeAds.isEmpty()) {
            nativeLayout.visibility = View.GONE
            return
        }
        // Only the first match is used; with three AD_CLOSE ads cached, index 0 is bound.
        nativeAd = nativeAds[0].nativeAd

        val binder = NativeAdBinder()
        binder.bindNativeAd(context, nativeLayout, nativeAd!!, adType)
        updateNativeVisibility(landscape)
    }

    /**
     * Each call replaces the texts and click handlers, so repeated calls do not stack handlers. In
     * app-exit mode the left button only hides; in route-cancel mode both buttons report, left as
     * APP_EXIT and right as ROUTE_CANCEL.
     */
    fun setupButtons(type: VisibleType) {
        when (type) {
            VisibleType.SHOW_NONE -> {
                cl_advertisement_bottom_main.visibility = View.GONE
            }
            VisibleType.SHOW_APP_EXIT -> {
                cl_advertisement_bottom_main.visibility = View.VISIBLE
                tv_exit_msg.text = "아이나비 에어를 종료하시겠습니까?"
                tv_left_button.text = "취소"
                tv_right_button.text = "종료"
                tv_left_button.setOnClickListener {
                    hideAd()
                }
                // The listener runs before hideAd, so during the callback the layer is still
                // visible and visibleType is still set.
                tv_right_button.setOnClickListener {
                    listener?.onExit(ExitType.APP_EXIT)
                    hideAd()
                }
            }
            VisibleType.SHOW_ROUTE_CANCEL -> {
                cl_advertisement_bottom_main.visibility = View.VISIBLE
                tv_exit_msg.text = "안내를 종료하시겠습니까?"
                tv_left_button.text = "앱 종료"
                tv_right_button.text = "안내종료"
                tv_left_button.setOnClickListener {
                    listener?.onExit(ExitType.APP_EXIT)
                    hideAd()
                }
                tv_right_button.setOnClickListener {
                    listener?.onExit(ExitType.ROUTE_CANCEL)
                    hideAd()
                }
            }
        }
    }

    /**
     * Landscape always hides the ad area; portrait shows it only while an ad is held.
     */
    fun updateNativeVisibility(landscape: Boolean) {
        if (landscape) {
            nativeLayout.visibility = View.GONE
        } else {
            nativeLayout.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Ignored while already visible, so a request for another type cannot switch the content
     * mid-display. loadAdFor must run first because it sets visibleType and nativeAd.
     */
    fun showAd(visibleType: VisibleType) {
        if (isVisible)
            return

        loadAdFor(visibleType)
        setupButtons(visibleType)
        visibility = View.VISIBLE
        bringToFront()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach; clicks on the layer outside the contents and on the close
        // icon both hide it.
        setDebouncedClickListenerLambda { hideAd() }
        // Consume clicks on the ad contents so they don't close the layer
        cl_ad_contents_bg_main.setDebouncedClickListenerLambda { }
        iv_popup_close.setDebouncedClickListenerLambda { hideAd() }
    }

    fun setListener(cb: Listener) {
        this.listener = cb
    }

    /**
     * The GONE check keeps repeated calls from requesting extra ads. The listener is not told
     * about this dismissal.
     */
    fun hideAd() {
        if (visibility == View.GONE)
            return

        when (visibleType) {
            VisibleType.SHOW_APP_EXIT -> AirAdSkpManager.loadAd2(AirAdSkpManager.AdType2.AD_CLOSE)
            VisibleType.SHOW_ROUTE_CANCEL -> AirAdSkpManager.loadAd2(AirAdSkpManager.AdType2.AD_ROUTE_CANCLE)
            else -> {}
        }

        nativeAd = null
        visibility = View.GONE
    }

    val isShowing : Boolean get() = isVisible
}
