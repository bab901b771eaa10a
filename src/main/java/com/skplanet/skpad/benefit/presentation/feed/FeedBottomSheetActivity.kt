/*
 * Shows the feed as a bottom sheet over an otherwise empty, transparent-looking activity, and can
 * follow it with an exit interstitial ad. onCreate first resolves a FeedConfig and only then
 * injects dependencies, because the feed component is built from that config; if no config is
 * found the activity finishes before injection. It then observes FeedViewModel state. When the
 * feed is destroyed, the activity either loads the exit interstitial or finishes. A loaded ad
 * opens a native or SDK ad sheet, a load failure finishes, and the processing flag drives both the
 * spinner and whether Back is honored.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.BenefitBI
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.utils.LayoutUtils
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedNativeAdBottomSheetDialog
import com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedSdkAdBottomSheetDialog
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import java.io.File
import javax.inject.Inject

internal class FeedBottomSheetActivity : AppCompatActivity() {
    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Lazy because it needs the injected factory: touching it before inject(this) in onCreate
     * would hit an uninitialized lateinit. That is why observeViewModel runs only after injection.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, feedViewModelFactory)[FeedViewModel::class.java]
    }

    /**
     * Assigned once in onCreate and read later by the LiveData handlers and by both sheet
     * builders.
     */
    lateinit var feedConfig: FeedConfig
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called again in onPause so the activity both appears and disappears with no window
        // animation.
        disablePendingTransition()
        setContentView(R.layout.skpad_activity_empty)
        LayoutUtils.applyStatusBarMode(this, window)
        LayoutUtils.applyInsetsArea(this)

        progressBar = findViewById(R.id.progressBar)

        // The unit_id query parameter wins. If it is absent, or getUnitConfig gives null, the
        // serialized extra is tried. A failing cast lands in getOrElse, which reports the error
        // and finishes. A missing extra casts to null and reaches the run block. Both paths return
        // so injection and observing never run.
        feedConfig = intent.data?.getQueryParameter("unit_id")?.let {
            SKPAdBenefitBase.getInstance().config.getUnitConfig(it, FeedConfig::class.java)
        } ?: kotlin.runCatching {
            intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
        }.getOrElse {
            val message = it.message ?: ""
            SKPAdLog.e(
                "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity",
                "Fail to get FeedConfig :$message"
            )
            logFeedConfigFailure(message)
            finish()
            return
        } ?: run {
            SKPAdLog.e(
                "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity",
                "FeedConfig should be set for FeedBottomSheetActivity."
            )
            finish()
            return
        }

        // A missing entry gives an IllegalStateException; an entry of another type fails the cast
        // first.
        val feedComponentProvider = Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("SKPAdBenefit must be initialized first")
        feedComponentProvider.getFeedComponent(feedConfig).inject(this)

        observeViewModel()
        tintProgressBar()

        // On recreation the fragment manager restores the existing sheet, so adding it again would
        // stack a second feed.
        if (savedInstanceState == null) {
            showFeedBottomSheet(feedConfig)
        }
    }

    override fun onPause() {
        super.onPause()
        disablePendingTransition()
    }

    override fun onBackPressed() {
        val isProcessing = viewModel.isProcessing.value

        // Back is only allowed once processing is known to be finished
        if (isProcessing == false) {
            super.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            isFeedFragmentDestroyed.observe(this@FeedBottomSheetActivity) { isDestroyed ->
                handleFeedDestroyed(isDestroyed)
            }
            isInterstitialAdLoadFailure.observe(this@FeedBottomSheetActivity) { isFailure ->
                handleAdLoadFailure(isFailure)
            }
            isInterstitialNativeAdLoaded.observe(this@FeedBottomSheetActivity) { isLoaded ->
                showNativeAdSheet(isLoaded)
            }
            isInterstitialSdkAdLoaded.observe(this@FeedBottomSheetActivity) { isLoaded ->
                showSdkAdSheet(isLoaded)
            }
            isProcessing.observe(this@FeedBottomSheetActivity) { isProcessing ->
                handleProcessingChanged(isProcessing)
            }
        }
    }

    private fun handleFeedDestroyed(isDestroyed: Boolean) {
        // Every emission lands here, including false, which finishes the activity. An empty or
        // null exit unit id also finishes.
        if (isDestroyed && !feedConfig.exitInterstitialUnitId.isNullOrEmpty()) {
            loadExitInterstitialAd()
        } else {
            finish()
        }
    }

    private fun handleAdLoadFailure(isFailure: Boolean) {
        if (isFailure) {
            finish()
        }
    }

    private fun showNativeAdSheet(isLoaded: Boolean) {
        // Both ad sheets share one tag, so once either is showing, a repeated emission cannot
        // stack another native or SDK sheet.
        if (isLoaded && supportFragmentManager.findFragmentByTag(
                "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"
            ) == null
        ) {
            showInterstitialAd(FeedNativeAdBottomSheetDialog())
        }
    }

    private fun showSdkAdSheet(isLoaded: Boolean) {
        if (isLoaded && supportFragmentManager.findFragmentByTag(
                "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"
            ) == null
        ) {
            showInterstitialAd(FeedSdkAdBottomSheetDialog())
        }
    }

    private fun loadExitInterstitialAd() {
        // The !! relies on handleFeedDestroyed having already checked that this id is non-empty.
        viewModel.loadInterstitialAd(this, feedConfig.exitInterstitialUnitId!!)
    }

    private fun handleProcessingChanged(isProcessing: Boolean) {
        if (isProcessing) {
            showProgressBar()
        } else {
            hideProgressBar()
        }
    }

    /**
     * Sent with an empty first argument; "installed" is 0 when the APK time cannot be read.
     */
    private fun logFeedConfigFailure(message: String) {
        val attributes = hashMapOf<String, Any?>(
            "message" to message
        )
        attributes.put("installed", getAppInstallTime())
        BenefitBI.trackEvent("", "debug", "fail_to_get_feedconfig", attributes)
    }

    private fun disablePendingTransition() {
        overridePendingTransition(0, 0)
    }

    private fun tintProgressBar() {
        progressBar.indeterminateDrawable.setTint(
            ContextCompat.getColor(this, R.color.skpad_gray_darker)
        )
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    // Last-modified time of the installed APK, or 0 if it can't be read
    private fun getAppInstallTime(): Long {
        return try {
            getPackageManager()?.getApplicationInfo(getPackageName(), 0)?.sourceDir?.let {
                File(it).lastModified()
            } ?: 0L
        } catch (ignored: Exception) {
            0L
        }
    }

    /**
     * Marks the sheet as the exit ad and passes the feed's own unitId, not the exit interstitial
     * unit id. The show tag must match the one looked up in showNativeAdSheet and showSdkAdSheet.
     */
    private fun showInterstitialAd(dialogFragment: DialogFragment) {
        val bundle = Bundle().apply {
            putBoolean(
                "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.IS_EXIT",
                true
            )
            putString(
                "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog.UNIT_ID",
                feedConfig.unitId
            )
        }
        dialogFragment.arguments = bundle
        dialogFragment.show(
            supportFragmentManager,
            "com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog"
        )
    }

    private fun showFeedBottomSheet(feedConfig: FeedConfig?) {
        val bottomSheetFragment = FeedBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.FEED_CONFIG",
            feedConfig
        )
        // The entry point is nested inside the EXTRA_BUNDLE bundle rather than stored as a
        // top-level extra. If either is missing, null is stored.
        val entryPoint = intent.getBundleExtra(EXTRA_BUNDLE)?.run {
            getParcelable<EntryPoint>(EXTRA_ENTRY_POINT)
        }
        bundle.putParcelable(
            "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment.ENTRY_POINT",
            entryPoint
        )
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(
            supportFragmentManager,
            "com.skplanet.skpad.benefit.presentation.feed.BottomSheetFeedFragment"
        )
    }

    companion object {
        /**
         * Intent extra keys. EXTRA_ENTRY_POINT is only read from inside the bundle under
         * EXTRA_BUNDLE.
         */
        const val EXTRA_FEED_CONFIG = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG"
        const val EXTRA_ENTRY_POINT = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT"
        const val EXTRA_BUNDLE = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE"
    }
}
