/*
 * Shows the feed full screen. onCreate first resolves a FeedConfig, from a deep link's unit_id
 * query parameter or else from an intent extra, and finishes early if neither yields one. It then
 * injects dependencies through a component built for that config. Only after injection does it
 * wire the FeedViewModel (progress bar, and finishing when the fragment is destroyed), build the
 * optional toolbar and attach the FeedFragment, reusing it by tag. Back presses and the settings
 * screen both work through the fragment manager, and feed tracking starts only on first creation.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.BenefitBI
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.utils.LayoutUtils
import com.skplanet.skpad.benefit.presentation.bi.FeedActivityEventTracker
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventAttributeKey
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventName
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventType
import com.skplanet.skpad.benefit.presentation.feed.databinding.SkpadFeedFullscreenActivityBinding
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment
import com.skplanet.skpad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.skplanet.skpad.benefit.presentation.feed.toolbar.SKPAdToolbarHolder
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import com.skplanet.skpad.benefit.util.InquiryManager
import java.io.File
import javax.inject.Inject

/**
 * FeedFullscreenActivity is an activity that displays the Feed content in a fullscreen layout.
 * It extends the [AppCompatActivity] class and inflates the [R.layout.skpad_feed_fullscreen_activity] layout.
 * It is responsible for creating and showing the [FeedFragment] in the [R.id.fragmentContainer] view.
 */
class FeedFullscreenActivity : AppCompatActivity(), FeedFragment.FeedEventListener {

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    /**
     * Stays null when the config builds no toolbar holder; it is assigned only in setupToolbar.
     */
    private var toolbarHolder: FeedToolbarHolder? = null
    /**
     * Created on first access because it needs the injected feedViewModelFactory; touching
     * feedViewModel before inject(this) runs would fail on the uninitialized factory.
     */
    private val feedViewModelLazy: Lazy<FeedViewModel> = lazy {
        ViewModelProvider(this, feedViewModelFactory)[FeedViewModel::class.java]
    }

    private val feedViewModel get() = feedViewModelLazy.value

    private lateinit var binding: SkpadFeedFullscreenActivityBinding
    /**
     * Assigned in onCreate before injection and before every other use; if onCreate finishes
     * early, it stays unset.
     */
    lateinit var feedConfig: FeedConfig

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing zero for both animations turns off the enter transition; the call is repeated
        // after the layout is set up.
        overridePendingTransition(0, 0)
        binding = SkpadFeedFullscreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window: Window = window
        LayoutUtils.applyStatusBarMode(this, window)
        LayoutUtils.applyInsetsArea(this)

        overridePendingTransition(0, 0)


        // 딥링크의 unit_id 또는 Intent extra에서 FeedConfig 획득
        val queryParams = intent.data
        // This is null when the intent has no data URI or no unit_id parameter; in that case the
        // intent extra is tried instead.
        val deepLinkConfig =  queryParams?.getQueryParameter("unit_id")?.let {
            SKPAdBenefitBase.getInstance().config.getUnitConfig(it, FeedConfig::class.java)
        }

        // A deep-link config wins over the extra. If the extra holds another type, the cast throws
        // inside runCatching, so the failure is reported and the activity finishes. If both
        // sources are null, the run block logs and finishes. Each return leaves onCreate before
        // injection.
        feedConfig = runCatching {
            deepLinkConfig ?: intent.getSerializableExtra(EXTRA_FEED_CONFIG) as FeedConfig?
        }.getOrElse {
            val errorMsg = "Fail to get FeedConfig :" + (it.message ?: "")
            SKPAdLog.e("com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity", errorMsg)
            reportConfigFailure(it.message ?: "")
            finish()
            return
        } ?: run {
            SKPAdLog.e(
                "com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity",
                "FeedConfig should be set for FeedFullscreenActivity."
            )
            finish()
            return
        }

        (Injection.providerMap["SKPAdBenefit"] as FeedComponentProvider?)
            ?.getFeedComponent(feedConfig)
            ?.inject(this)
            ?: throw IllegalStateException("SKPAdBenefit must be initialized first")

        // This must follow injection, since observeViewModel is the first thing to touch the lazy
        // view model and so the factory.
        observeViewModel()
        setupToolbar(feedConfig)
        tintProgressBar()
        val entryPoint =
            intent.getBundleExtra(EXTRA_BUNDLE)?.getParcelable<EntryPoint>(EXTRA_ENTRY_POINT)
        // After recreation, the restored fragment is found by tag and reused. init runs in both
        // cases, so a reused fragment also gets the current config, listener and entry point
        // before replace commits it again.
        val fragment = supportFragmentManager.findFragmentByTag(FeedFragment.TAG)?: FeedFragment()
        (fragment as FeedFragment).apply {
            init(this@FeedFullscreenActivity.feedConfig, this@FeedFullscreenActivity, entryPoint)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, FeedFragment.TAG)
            .commit()

        // Runs only on first creation, so recreation adds no second lifecycle tracker and sends no
        // duplicate SHOW event.
        if(savedInstanceState == null) {
            this.addActivityEventTracker(feedConfig.unitId)
            trackFeedShow(feedConfig.unitId)
        }
    }

    /**
     * Sends a debug event with the failure message and the APK's modification time, so config
     * failures can be matched to an install.
     */
    private fun reportConfigFailure(errorMsg:String) {
        hashMapOf<String, Any>(
            "message" to errorMsg,
            "installed" to getApkLastModified()
        ).apply {
            BenefitBI.trackEvent("", "debug", "fail_to_get_feedconfig", this)
        }
    }

    /**
     * Returns the installed APK file's last-modified time in milliseconds. It returns 0 when the
     * package info or source path is missing, or when any exception is thrown.
     */
    private fun getApkLastModified(): Long {
        return try {
            packageManager?.getApplicationInfo(packageName, 0)?.sourceDir
                ?.let { path -> File(path).lastModified() }?:0L
        } catch (e: Exception) {
            return 0L
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun observeViewModel() {
        feedViewModel.isFeedFragmentDestroyed.observe(this) {
            finish()
        }
        feedViewModel.isProcessing.observe(this) { isProcessing ->
            if (isProcessing) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }
    }

    /**
     * Fragments on the back stack, such as settings, are popped first. Otherwise a normal back
     * happens when processing is false or there is no feed fragment. A null isProcessing value is
     * not false, so with a fragment present it takes the last branch: the fragment is removed, the
     * toolbar is hidden and the view model is told the fragment is gone.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(FeedFragment.TAG)

        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (feedViewModel.isProcessing.value == false || fragment == null) {
            super.onBackPressed()
        } else {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
            binding.toolbarLayout.visibility = View.GONE
            feedViewModel.onFeedFragmentDestroyed()
        }
    }

    /**
     * Callback from FeedFragment; it records whether the profile banner is visible.
     */
    override fun onFeedInit(isProfileBannerVisible: Boolean) {
        val eventAttributes = hashMapOf<String, Any>(
            EventAttributeKey.VISIBILITY.toString() to isProfileBannerVisible,
        )
        feedEventTracker.trackEvent(EventType.FEED, EventName.PROFILE_BANNER, eventAttributes)
    }

    /**
     * Zero animations here turn off the exit transition when the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        // 전환 애니메이션을 오버라이드
        // 전환 애니메이션을 비활성화
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Badges are refreshed on each resume, and only for an SKPAdToolbarHolder.
        toolbarHolder?.let {
            if(it is SKPAdToolbarHolder) it.updateNotificationBadges()
        }
    }

    // 메뉴 아이템 클릭 처리
    private fun onToolbarMenuClick(type: MenuType) {
        // Menu types other than settings and inquiry are ignored.
        when (type) {
            MenuType.SETTINGS -> showSettings()
            MenuType.INQUIRY -> showInquiryPage()
            else -> {}
        }
    }

    /**
     * If the config builds no holder, nothing in this block runs, so the toolbar view and the
     * total-reward observer are never set up. The menu factory, click listener and config are
     * given only to an SKPAdToolbarHolder. Inside apply, onTotalRewardUpdated is the holder's
     * method.
     */
    private fun setupToolbar(unitConfig: FeedConfig) {
        toolbarHolder = unitConfig.buildFeedToolbarHolder()?.apply {
            if (this is SKPAdToolbarHolder) {
                setToolbarMenuFactory(toolbarMenuFactory)
                setToolbarMenuClickListener(object : SKPAdToolbarHolder.MenuClickListener {
                    override fun onClick(type: MenuType) {
                        onToolbarMenuClick(type)
                    }
                })
                setFeedConfig(feedConfig)
            }
            binding.toolbarLayout.apply {
                layoutParams = layoutParams.apply {
                }
                visibility = View.VISIBLE
                // The holder's view, built for this unit id, is appended to the toolbar container.
                addView(getView(this@FeedFullscreenActivity, this@FeedFullscreenActivity.feedConfig.unitId))
            }
            feedViewModel.totalReward.observe(this@FeedFullscreenActivity) { totalReward ->
                onTotalRewardUpdated(totalReward)
            }
        }
    }

    private fun tintProgressBar() {
        ContextCompat.getColor(this, R.color.skpad_gray_darker).also {
            binding.progressBar.indeterminateDrawable.setTint(it)
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The settings fragment is added over feedContainer and put on the back stack, so the first
     * branch of onBackPressed pops it. commitAllowingStateLoss lets it commit even after state has
     * been saved.
     */
    private fun showSettings() {
        SettingsFragment.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable("com.skplanet.skpad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", feedConfig)
            }
        }.let { settingFragment ->
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.skpad_slide_in_from_right_to_left,
                R.anim.skpad_slide_out_from_left_to_right,
                R.anim.skpad_slide_in_from_right_to_left,
                R.anim.skpad_slide_out_from_left_to_right
            ).add(R.id.feedContainer, settingFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    @VisibleForTesting
    internal fun trackFeedShow(unitId: String) {
        hashMapOf<String, Any>(
            EventAttributeKey.UNIT_ID.toString() to unitId
        ).also {
            feedEventTracker.trackEvent(EventType.FEED, EventName.SHOW, it)
        }
    }

    private fun showInquiryPage() {
        InquiryManager.showInquiryPage(this, feedConfig.unitId)
    }

    /**
     * FeedActivityEventTracker watches this activity's lifecycle and sends events tagged with the
     * unit id.
     */
    @VisibleForTesting
    internal fun addActivityEventTracker(unitId: String) {
        hashMapOf<String, Any?>(
            EventAttributeKey.UNIT_ID.toString() to unitId
        ).also {
            lifecycle.addObserver(FeedActivityEventTracker(feedEventTracker, it))
        }
    }

    private fun clearPendingTransition() {
        // 전환 애니메이션을 비활성화
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * The entry point is read from inside the EXTRA_BUNDLE bundle, not straight from the
         * intent extras.
         */
        const val EXTRA_ENTRY_POINT = "com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_ENTRY_POINT"
        const val EXTRA_FEED_CONFIG = "com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_FEED_CONFIG"
        const val EXTRA_BUNDLE = "com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity.EXTRA_BUNDLE"
    }
}
