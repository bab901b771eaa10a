/*
 * Shows an interstitial ad in a dialog-styled activity and reports through its result whether the
 * user confirmed leaving. onCreate reads the unit id, launcher and exit flag from the intent, then
 * calls presenter.init and starts loading through show(). The presenter calls back into showAd,
 * showError, showLoading or hideLoading to switch between the progress, ad and error layouts.
 * Every close path first asks the presenter through canCloseDialog, so the dialog stays open while
 * that returns false. Only the stop button, or back on an exit ad, sets RESULT_OK; other closes
 * set RESULT_CANCELED.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.skplanet.adnadloader.AdnViewBinder
import com.skplanet.adnadloader.SdkAdClickListener
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.imageloader.ImageLoader
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.utils.LayoutUtils
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFeedExitInterstitialDialogBinding
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView
import com.skplanet.skpad.benefit.presentation.guide.InquiryView
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult
import java.util.Locale

internal class FeedInterstitialDialog : AppCompatActivity(), FeedInterstitialContract.View {
    /**
     * Built when the activity is constructed, with this activity as its view, so it exists before
     * onCreate runs init.
     */
    private val presenter = FeedInterstitialPresenter(this)

    private lateinit var binding: SkpadFeedExitInterstitialDialogBinding
    private lateinit var unitId: String
    private lateinit var launcher: Launcher

    /**
     * Chooses both the layout (exit buttons or a close icon) and which result the back key
     * returns.
     */
    private var exitAd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SkpadFeedExitInterstitialDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Apply edge-to-edge
        LayoutUtils.applyStatusBarMode(this, window)
        LayoutUtils.applyInsetsArea(this)

        // A missing unit id becomes an empty string rather than null, so the lateinit field is
        // always set before presenter.init.
        unitId = intent.getStringExtra(KEY_UNIT_ID).orEmpty()
        // Falls back to the launcher held by SKPAdBenefitBase when the intent carries none; the
        // cast throws if the extra holds another type.
        launcher = (intent.getSerializableExtra(KEY_LAUNCHER) ?: SKPAdBenefitBase.getInstance().launcher) as Launcher
        // Defaults to exit mode when the caller passes no flag.
        exitAd = intent.getBooleanExtra(KEY_IS_EXIT_AD, true)

        setupClickListeners()
        tintProgressBar()

        // Exit mode shows the stay and stop buttons; otherwise only the close icon is offered.
        if (exitAd) {
            binding.exitContainer.visibility = View.VISIBLE
            binding.closeIcon.visibility = View.GONE
        } else {
            binding.exitContainer.visibility = View.GONE
            binding.closeIcon.visibility = View.VISIBLE
        }

        // init must come before show(), because show() calls presenter.load.
        presenter.init(unitId, launcher)

        show()
    }

    private fun tintProgressBar() {
        val color = ContextCompat.getColor(this, R.color.skpad_gray_darker)
        binding.progressBar.indeterminateDrawable.setTint(color)
    }

    private fun setupClickListeners() {
        // Tapping the container outside the ad closes the dialog as a cancel.
        binding.container.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }
        
        // 머물기 버튼 클릭 시 다이얼로그 dismiss
        binding.stayButton.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }

        // 중단하기 버튼 클릭 시 다이얼로그 dismiss
        binding.closeButton.setOnClickListener { 
            // The stop button is the only click that closes with RESULT_OK.
            if (canCloseDialog()) {
                finishWithConfirm()
            }
        }

        binding.closeIcon.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    fun show() {
        binding.progressBar.visibility = View.VISIBLE
        presenter.load()
    }

    override fun showLoading() {
        binding.adLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showAd(sdkRenderer: SdkRenderer, ad: Ad) {
        // The renderer binds the ad's fields into the given views; its click callback is passed to
        // the presenter with the same Ad.
        sdkRenderer.render(
            AdnViewBinder.Builder(binding.nativeAdView, binding.descriptionTextView, binding.mediaViewContainer)
                .setProfileIconView(binding.iconView)
                .setProfileNameTextView(binding.titleTextView)
                .setCtaView(binding.ctaViewContainer)
                .setSponsoredLayout(binding.sponsoredLayout)
                .setSdkAdClickListener(object : SdkAdClickListener {
                    override fun onAdClicked(view: View) {
                        presenter.onClicked(ad)
                    }
                })
                .build(),
            SKPAdImageLoader(this),
        )
        // The CTA text here is the raw callToAction, without the reward formatting that
        // updateCtaText applies to NativeAd ads.
        binding.ctaTextView.text = ad.callToAction
        binding.ctaTextView.setTextColor(SKPAdTheme().getSKPAdColorPrimary(baseContext))
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() {
        binding.mediaImagePlaceHolder.setImageResource(R.drawable.skpad_error_creative_state)
        binding.errorLayout.visibility = View.VISIBLE
        binding.adLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun showAd(nativeAd: NativeAd) {
        val ad = nativeAd.ad
        // A new MediaView is built for each call, and the container is emptied first so repeated
        // calls do not stack media views.
        val mediaView = MediaView(interstitialContext).apply {
            setCreative(ad.creative)
        }

        binding.mediaViewContainer.apply {
            removeAllViews()
            addView(mediaView)
        }

        binding.titleTextView.text = ad.title
        binding.descriptionTextView.text = ad.description
        val imageLoader: ImageLoader = SKPAdImageLoader(mediaView.context)
        imageLoader.displayImage(ad.iconUrl, binding.iconView)

        updateCtaText(nativeAd)

        binding.nativeAdView.apply {
            setAdInfoView(findViewById<AdInfoView>(R.id.information))
            setInquiryView(findViewById<InquiryView>(R.id.inquiryButton))
            setMediaView(mediaView)
            // Only these views start the ad's click handling; the rest of the layout does not.
            setClickableViews(
                listOf(
                    mediaView,
                    binding.titleTextView,
                    binding.descriptionTextView,
                    binding.iconView,
                    binding.ctaTextView,
                )
            )
            setNativeAd(nativeAd)
            // Click and participation change the NativeAd's state, so the CTA is recomputed to
            // match; the other events leave it as is.
            addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
                override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
                    updateCtaText(nativeAd)
                }

                override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {}

                override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
                    updateCtaText(nativeAd)
                }

                override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, reward: RewardResult?) {}

                override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {}
            })
        }

        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun updateCtaText(ad: NativeAd) {
        val callToAction = ad.ad.callToAction
        val expectedReward = ad.availableReward
        val receivedReward = ad.ad.reward
        val participated = ad.isParticipated
        val clicked = ad.isClicked
        val isActionType = ad.ad.isActionType

        // Branches are checked in order: a clicked action ad not yet participated shows the
        // participating text before any reward text is considered.
        when {
            clicked && isActionType && !participated -> {
                binding.ctaTextView.text = getString(com.skplanet.skpad.benefit.nativead.R.string.skpad_action_ad_participating)
            }

            // Needs both a positive received reward and participation; a participated ad with zero
            // reward falls through to the later branches.
            receivedReward > 0 && participated -> {
                binding.ctaTextView.text = getString(com.skplanet.skpad.benefit.nativead.R.string.skpad_cta_done)
            }

            expectedReward > 0 -> {
                // Locale.US fixes the grouping separator, so an expectedReward of 1500 with
                // callToAction "Install" shows "+1,500 Install".
                binding.ctaTextView.text = String.format(Locale.US, "+%,d %s", expectedReward, callToAction)

            }

            else -> {
                binding.ctaTextView.text = callToAction
            }
        }
    }

    override fun onBackPressed() {
        // When the presenter does not allow closing, back is ignored and the dialog stays.
        if (canCloseDialog()) {
            // In exit mode back counts as confirming exit, unlike the container tap and the close
            // icon, which cancel.
            if (exitAd) {
                finishWithConfirm()
            } else {
                finishWithCancel()
            }
        }
    }

    private fun finishWithConfirm() {
        setResult(RESULT_OK)
        finish()
    }

    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Passed to the presenter as the Context for its work.
     */
    override fun getInterstitialContext(): Context = this

    override fun getInterstitialView(): View = binding.container

    /**
     * Public so that callers outside the activity can ask the presenter the same question the
     * close handlers use.
     */
    fun canCloseDialog(): Boolean {
        return presenter.canCloseDialog()
    }

    fun isInitialized(): Boolean {
        return presenter.isInitialized()
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; callers must use these exact strings or the defaults
         * apply.
         */
        const val KEY_UNIT_ID = "com.skplanet.skpad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.unitId"
        const val KEY_LAUNCHER = "com.skplanet.skpad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.launcher"
        const val KEY_IS_EXIT_AD = "com.skplanet.skpad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.isExitAd"
    }
}
