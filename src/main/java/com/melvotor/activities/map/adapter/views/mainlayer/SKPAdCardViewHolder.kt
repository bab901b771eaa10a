/*
 * Shows the main-screen native ad inside a card. bind hides the content and posts loadAd, which in
 * portrait binds the first cached AD_MAIN native ad into the skp_ad_native_layout view.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.res.Configuration
import android.view.View
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class SKPAdCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    private val adView: View by lazy { view.findViewById(R.id.skp_ad_native_layout) }

    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo

        setContentVisible(false)
        cardView.post { loadAd() }
    }

    private fun loadAd() {
        // In landscape no ad is bound; with no AD_MAIN ads cached, nothing is bound either and the
        // layout is left as it is.
        if (cardView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        val ads = AirAdSkpManager.nativeAds.filter { it.adType == AirAdSkpManager.AdType2.AD_MAIN }
        if (ads.isEmpty()) {
            return
        }

        NativeAdBinder().bindNativeAd(cardView.context, adView, ads[0].nativeAd, AirAdSkpManager.AdType2.AD_MAIN)
    }

    private fun findAdNativeLayoutView(view: View): View {
        return view.findViewById<View>(R.id.skp_ad_native_layout)
    }

    override fun setPageIndicator(position: Int, page: Int) {
    }
}
