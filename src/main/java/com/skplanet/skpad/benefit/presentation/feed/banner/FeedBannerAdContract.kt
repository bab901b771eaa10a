/*
 * Declares the view and presenter pair for a feed banner ad: the view supplies its Android view,
 * its context and an event-wired banner binder, and the presenter loads by unit id and follows the
 * lifecycle.
 */
package com.skplanet.skpad.benefit.presentation.feed.banner

import android.content.Context
import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.SdkBannerProvider

interface FeedBannerAdContract {

    interface View {
        fun getView(): android.view.View
        fun getContext(): Context

        fun getBannerViewBinder(listener: SdkBannerProvider.BannerAdEventListener): AdnBannerViewBinder
    }

    interface Presenter {
        fun load(unitId: String, fillVacuum: String?, adError: FeedBannerAdEventListener? = null)
        fun resume()
        fun pause()
        fun destroy()
    }
}
