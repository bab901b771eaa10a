/*
 * Shows a third-party SDK ad in the feed interstitial's bottom sheet. The dialog dismisses at
 * creation when the view model holds no SDK ad. Otherwise it observes a renderer and ad pair. For
 * each pair it builds a campaign interactor, lets the renderer draw into the binding's views
 * through an AdnViewBinder, and reports the ad's impression URLs. Clicks that the SDK reports fire
 * the ad's click beacons through the same interactor.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet

import android.os.Bundle
import android.view.View
import com.skplanet.adnadloader.AdnViewBinder
import com.skplanet.adnadloader.SdkAdClickListener
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor

class FeedSdkAdBottomSheetDialog : FeedInterstitialAdBottomSheetDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.interstitialSdkAd.value == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.interstitialSdkAd.observe(viewLifecycleOwner) { (renderer, ad) ->
            val campaignInteractor = CampaignInteractor(
                requireContext(),
                SKPAdBenefitBase.getInstance().core.campaignEventDispatcher,
                SKPAdBenefitBase.getInstance().launcher
            )
            renderSdkAd(renderer, ad, campaignInteractor)

            // Impressions are sent only on a fresh start, not when the dialog is restored from
            // saved state.
            if (savedInstanceState == null) campaignInteractor.impress(ad.impressionUrls)
        }
    }

    private fun renderSdkAd(
        renderer: SdkRenderer,
        ad: Ad,
        campaignInteractor: CampaignInteractor
    ) {
        val adnViewBinder = AdnViewBinder.Builder(binding.mediaViewContainerHolder, binding.descriptionTextView, binding.mediaViewContainer)
            .setProfileIconView(binding.iconView)
            .setProfileNameTextView(binding.titleTextView)
            .setCtaView(binding.ctaView)
            .setSponsoredLayout(binding.sponsoredLayout)
            .setSdkAdClickListener(object : SdkAdClickListener {
                override fun onAdClicked(view: View) {
                    campaignInteractor.callClickBeacons(ad.clickBeacons)
                }
            })
            .build()

        renderer.render(adnViewBinder, SKPAdImageLoader(requireContext()))
        // With a call to action, the button shows its text and clears the reward image and reward
        // text. Without one, the button is hidden.
        ad.callToAction?.also {
            binding.ctaView.setCallToActionText(it)
            binding.ctaView.showRewardImage(null)
            binding.ctaView.setRewardText(null)
        }
            ?: run { binding.ctaView.visibility = View.GONE }
    }
}
