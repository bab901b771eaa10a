/*
 * Shows a portrait-locked, full-screen activity that pages through interstitial native ads for one
 * unit id, or shows an error view when ads fail or are missing. onCreate reads the unit id and
 * flags from the intent or saved state, then gets the unit's config from the
 * InterstitialAdDataManager singleton and styles the views from it. It then wires click listeners
 * and either shows preloaded ads, starts a load through the view model, or shows the error view.
 * View model LiveData drive the progress bar, the error view and the pager, and loaded ads are
 * read back from the data manager by unit id. A close listener is registered with
 * InterstitialAdEventManager in onCreate and removed in onDestroy, so other code can finish this
 * screen while it is alive.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.BaseRewardManager
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.utils.LayoutUtils
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdConfig
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdDataManager
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdEventListener
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdEventManager
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdHandler
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialErrorViewHolder
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialToFeedLayout
import com.skplanet.skpad.benefit.presentation.interstitial.R
import com.skplanet.skpad.benefit.presentation.interstitial.bi.InterstitialEventTracker
import com.skplanet.skpad.benefit.presentation.interstitial.databinding.SkpadViewPagerFullscreenAdsBinding
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.manager.InterstitialAdapterManager
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel.InterstitialAdFullScreenViewModel
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel.InterstitialAdFullScreenViewModelFactory
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand
import com.skplanet.skpad.benefit.util.InquiryManager
import java.util.Locale
import javax.inject.Inject

class InterstitialAdFullScreen : AppCompatActivity() {
    
    /**
     * onCreate assigns a new factory here before building the view model, so any injected value is
     * replaced.
     */
    @Inject
    lateinit var interstitialAdFullScreenViewModelFactory: InterstitialAdFullScreenViewModelFactory
    
    /**
     * Key for the config, the native ads, the inquiry page and event tracking; onCreate finishes
     * the activity when it is still null after reading the intent and saved state.
     */
    private var unitId: String? = null
    /**
     * Copied from the config in applyConfig; when it is non-null, onResume refreshes the link
     * title with the feed base reward.
     */
    private var feedUnitId: String? = null
    /**
     * When true, onCreate shows the error view instead of loading ads; it is kept across
     * recreation through the saved state.
     */
    private var isError = false
    /**
     * True means the ads already sit in the data manager, so loadAds reads them instead of asking
     * the view model to load.
     */
    private var isPreload = false
    
    /**
     * onSaveInstanceState reads this, so it must be set before the activity can be saved; onCreate
     * sets it before any view work.
     */
    private lateinit var config: InterstitialAdConfig
    
    private lateinit var binding: SkpadViewPagerFullscreenAdsBinding
    /**
     * Stays null until showAds runs; the down-button listener dereferences it only while the pager
     * is visible, which showAds sets.
     */
    private var adsAdapter: AdsAdapter<*>? = null
    
    private lateinit var viewModel: InterstitialAdFullScreenViewModel
    private var errorViewHolder: InterstitialErrorViewHolder? = null
    private var navigateCommand: NavigateCommand? = null
    private var baseRewardManager: BaseRewardManager? = null
    private var eventTracker: InterstitialEventTracker? = null
    /**
     * Last page reported by the pager callback; the down button advances one page from it.
     */
    private var currentPosition = 0
    private var eventListener: InterstitialAdHandler.OnInterstitialAdEventListener? = null
    /**
     * Registered with InterstitialAdEventManager, so an event raised elsewhere closes this screen
     * through finish.
     */
    private val closeListener = InterstitialAdEventListener { finish() }

    private var adapterManager: InterstitialAdapterManager? = null
    
    /**
     * A new listener is built on each read; it dereferences unitId, which onCreate guarantees is
     * non-null before bindClickListeners runs.
     */
    val inquiryClickListener: OnClickListener
        get() = OnClickListener {
            InquiryManager.showInquiryPage(
                this,
                unitId!!
            )
        }
    
    val navigateClickListener: OnClickListener
        get() = OnClickListener {

            // Does nothing when the config had no navigate command; otherwise it logs the click,
            // tags the entry point with this unit and runs the command from this activity.
            navigateCommand?.apply {
                trackClick()
                setEntryPoint(EntryPoint(EntryPoint.Type.INTERSTITIAL, unitId))
                execute(this@InterstitialAdFullScreen)
            }

        }
    
    private val closeClickListener: OnClickListener
        get() = OnClickListener { finish() }

    @RequiresApi(29)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception from locking the orientation is swallowed, so the screen still opens in
        // whatever orientation it has.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            // ignored
        }

        binding = SkpadViewPagerFullscreenAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        LayoutUtils.applyStatusBarMode(this, window)
        LayoutUtils.applyInsetsArea(this)
        
        interstitialAdFullScreenViewModelFactory =
            InterstitialAdFullScreenViewModelFactory()
        // The view model is scoped to this activity, so it survives recreation and its LiveData
        // keep their last values.
        viewModel = ViewModelProvider(
            this,
            interstitialAdFullScreenViewModelFactory
        )[InterstitialAdFullScreenViewModel::class.java]
        
        // Intent extras are read first; on recreation the saved state below overrides the unit id
        // and error flag.
        if (intent != null) {
            unitId = intent.getStringExtra(EXTRA_UNIT_ID)
            isError = intent.getBooleanExtra(EXTRA_IS_ERROR, false)
            isPreload = intent.getBooleanExtra(EXTRA_IS_PRELOAD, false)
            SKPAdLog.d("InterstitialAdFullScreen", "intent unitId: $unitId")
            SKPAdLog.d("InterstitialAdFullScreen", "intent isError: $isError")
            SKPAdLog.d("InterstitialAdFullScreen", "intent isPreload: $isPreload")
        }
        // Restore the unit id, error flag and config after the activity was recreated
        if (savedInstanceState != null) {
            unitId = savedInstanceState.getString(KEY_UNIT_ID)
            isError = savedInstanceState.getBoolean(KEY_IS_ERROR)
            SKPAdLog.d("InterstitialAdFullScreen", "onSaveInstanceState() unitId: $unitId")
            SKPAdLog.d("InterstitialAdFullScreen", "onSaveInstanceState() isError: $isError")
            SKPAdLog.d("InterstitialAdFullScreen", "onSaveInstanceState() isPreload: $isPreload")
            // Rebuilds the config from saved values; when no font was saved, the font falls back
            // to the one in the data manager's current config for this unit.
            config = InterstitialAdConfig.Builder()
                .setEnterAnimation(
                    savedInstanceState.getInt(KEY_CONFIG_START_ENTER_ANIM),
                    savedInstanceState.getInt(KEY_CONFIG_START_EXIT_ANIM)
                )
                .setExitAnimation(
                    savedInstanceState.getInt(KEY_CONFIG_STOP_ENTER_ANIM),
                    savedInstanceState.getInt(KEY_CONFIG_STOP_EXIT_ANIM)
                )
                .setFont(savedInstanceState.getParcelable<Parcelable>(KEY_CONFIG_FONT) as Typeface?
                    ?: InterstitialAdDataManager.getInstance().getConfig(unitId)?.font)
                .layoutBackgroundColor(savedInstanceState.getInt(KEY_CONFIG_BG_COLOR))
                .textColor(savedInstanceState.getInt(KEY_CONFIG_TEXT_COLOR))
                .titleText(savedInstanceState.getString(KEY_CONFIG_TITLE_TEXT))
                .showInquiryButton(savedInstanceState.getBoolean(KEY_CONFIG_IS_INQUIRY_BTN))
                .navigateCommand(savedInstanceState.getParcelable<Parcelable>(KEY_CONFIG_NAVIGATECOMMAND) as NavigateCommand?)
                .feedUnitId(savedInstanceState.getString(KEY_CONFIG_FEED_UNITID))
                .build()
            // Writing the rebuilt config back means the getConfig call below finds it again after
            // recreation.
            InterstitialAdDataManager.getInstance().setConfig(unitId, config)
            // After recreation ads are always requested again rather than read as preloaded.
            isPreload = false
        }
        if (unitId == null) {
            finish()
            return
        }
        eventListener =
            InterstitialAdDataManager.getInstance().onInterstitialAdEventListener
        eventTracker = InterstitialEventTracker(unitId!!)
        // Without a config there is nothing to style or load, so the activity closes.
        val tempConfig =
            InterstitialAdDataManager.getInstance().getConfig(unitId) ?: run {
                finish()
                return
            }
        config = tempConfig
        overridePendingTransition(config.startEnterAnim, config.startExitAnim)
        if (config.font != null) {
            binding.fullscreenTitleText.typeface = config.font
            binding.fullscreenAdRewardTitle.typeface = config.font
            binding.fullscreenAdRewardSubtitle.typeface = config.font
        }
        // Order matters: the adapter manager must exist before loadAds, because showAds takes its
        // adapter from it; adsAdapter is still null when applyConfig runs here, so that call only
        // styles views.
        bindClickListeners()
        initAdapterManager(config)
        applyConfig(config)
        registerEventListener()
        if (isError) {
            showErrorView(config)
        } else {
            loadAds()
        }
        // Observers are attached after loadAds; LiveData hands the latest value to an observer
        // once it becomes active, so a result set earlier is still received.
        observeViewModel(config)
        // The page view is tracked only on first creation, not again after recreation.
        if (savedInstanceState == null) {
            trackPageView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause; onResume asks for the base reward again when a feed unit id is set.
        baseRewardManager?.clear()
    }
    
    override fun onResume() {
        super.onResume()
        // findViewById returns null when no view with this id is in the layout, and the title
        // update is then skipped.
        val titleText = findViewById<TextView>(R.id.navigationTitleText)
        
        feedUnitId?.let {
            if (titleText != null) {
                updateNavigateTextWithFeedBaseReward(it, titleText)
            }
        }
    }
    
    override fun finish() {
        super.finish()
        
        // Reads the config by unit id instead of the field, because finish can run from onCreate
        // before the field is set.
        val config = InterstitialAdDataManager.getInstance().getConfig(unitId)
        
        if (config != null) {
            overridePendingTransition(config.stopEnterAnim, config.stopExitAnim)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // The close listener is removed before onFinish is reported, so no close event reaches
        // this destroyed screen.
        unregisterEventListener()
        eventListener?.onFinish()
        // Detaching the adapter lets the pager drop its pages with the activity.
        binding.fullscreenViewpager.adapter = null
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        SKPAdLog.d("InterstitialAdFullScreen", "onSaveInstanceState()")
        unitId?.let {
            outState.putString(KEY_UNIT_ID, it)
        }
        outState.putBoolean(KEY_IS_ERROR, isError)
        outState.putInt(KEY_CONFIG_START_ENTER_ANIM, config.startEnterAnim)
        outState.putInt(KEY_CONFIG_START_EXIT_ANIM, config.startExitAnim)
        outState.putInt(KEY_CONFIG_STOP_ENTER_ANIM, config.stopEnterAnim)
        outState.putInt(KEY_CONFIG_STOP_EXIT_ANIM, config.stopExitAnim)
        (config.font as? Parcelable)?.let { outState.putParcelable(KEY_CONFIG_FONT, it) }
        outState.putInt(KEY_CONFIG_BG_COLOR, config.layoutBackgroundColorId)
        outState.putInt(KEY_CONFIG_TEXT_COLOR, config.textColor)
        outState.putString(KEY_CONFIG_TITLE_TEXT, config.titleText)
        outState.putBoolean(KEY_CONFIG_IS_INQUIRY_BTN, config.shouldShowInquiryButton())
        outState.putParcelable(KEY_CONFIG_NAVIGATECOMMAND, config.navigateCommand as Parcelable?)
        outState.putString(KEY_CONFIG_FEED_UNITID, config.feedUnitId)
    }
    
    override fun onBackPressed() {
        // Back works only when isProcessing is exactly false: while it is true, or while it was
        // never set (null), the press is ignored.
        if (viewModel.isProcessing.value == false) {
            super.onBackPressed()
        }
    }
    
    fun initAdapterManager(config: InterstitialAdConfig) {
        adapterManager = InterstitialAdapterManager(applicationContext, unitId, config)
    }
    
    /**
     * Applies the config to the adapter, if it is already the full-screen adapter, and then to the
     * views; a color of -1 leaves that color untouched.
     */
    private fun applyConfig(config: InterstitialAdConfig?) {
        (adsAdapter as? InterstitialAdFullScreenAdapter)?.let {
            config?.let { it1 -> it.interstitialAdConfig = it1 }
            it.notifyDataSetChanged()
        }
        if (config == null) {
            return
        }
        if (config.layoutBackgroundColorId != -1) {
            val bgColorResId =
                ContextCompat.getColor(this, config.layoutBackgroundColorId)
            binding.fullscreenLayout.setBackgroundColor(bgColorResId)
        }
        if (config.textColor != -1) {
            val textColor =
                ContextCompat.getColor(this, config.textColor)
            binding.fullscreenTitleText.setTextColor(textColor)
            // mutate gives this view its own drawable, so the tint does not change other users of
            // the same image.
            var wrappedDrawableCloseButton = binding.fullscreenCloseImage.drawable
            wrappedDrawableCloseButton = wrappedDrawableCloseButton.mutate()
            DrawableCompat.setTint(
                wrappedDrawableCloseButton, ContextCompat.getColor(
                    this, config.textColor
                )
            )
            binding.fullscreenCloseImage.setImageDrawable(wrappedDrawableCloseButton)
        }
        if (config.titleText != null) {
            binding.fullscreenTitleText.text = config.titleText
            binding.fullscreenTitleText.visibility = View.VISIBLE
        }
        binding.fullscreenAdInquiryButton.visibility =
            if (config.shouldShowInquiryButton()) View.VISIBLE else View.GONE
        navigateCommand = config.navigateCommand
        // The link layout is added and its show event tracked only when the config has a navigate
        // command.
        if (navigateCommand != null) {
            binding.fullscreenLinkViewContainer.addView(
                InterstitialToFeedLayout(
                    baseContext
                )
            )
            trackShow()
        }
        
        feedUnitId = config.feedUnitId
    }

    /**
     * Stops the progress bar and replaces the pager with the config's error view; the config must
     * be non-null here, since the holder is dereferenced.
     */
    fun showErrorView(config: InterstitialAdConfig?) {
        viewModel.isProcessing.value = false
        
        errorViewHolder = config?.buildAdDefaultErrorViewHolder()
        
        binding.fullscreenCenterCard.addView(errorViewHolder!!.getErrorView(this))
        binding.fullscreenViewpager.visibility = View.GONE
        binding.fullscreenAdDownLayout.visibility = View.INVISIBLE
    }
    
    fun unregisterEventListener() {
        InterstitialAdEventManager.unregisterInterstitialAdEventListener(closeListener)
    }
    
    /**
     * Binds each view model LiveData to a screen update; the config is passed so the error view
     * and ad list can be built from it.
     */
    fun observeViewModel(config: InterstitialAdConfig?) {
        // A load failure switches to the error view; a false value changes nothing.
        viewModel.isInterstitialAdLoadFailure.observe(this) { aBoolean ->
            if (aBoolean) {
                showErrorView(config)
            }
        }
        viewModel.interstitialAdLoadError.observe(this) { error ->
            if (error != null) {
                // Load errors go to the listener supplied through the data manager, if any.
                eventListener?.onAdLoadFailed(error)
            }
        }
        // The emitted value is not used: the ads are read from the data manager, a null or empty
        // list shows the error view, and onAdLoaded is reported in both cases whenever the config
        // is non-null.
        viewModel.isInterstitialNativeAdLoaded.observe(this) { loaded ->
            val nativeAdList =
                InterstitialAdDataManager.getInstance().getNativeAds(unitId)
            if (config != null) {
                if (nativeAdList != null && nativeAdList.isNotEmpty()) {
                    showAds(nativeAdList)
                } else {
                    showErrorView(config)
                }
                eventListener?.onAdLoaded()
            }
        }
        // Keeps the progress bar in step with the processing flag.
        viewModel.isProcessing.observe(this) { aBoolean ->
            if (aBoolean) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }
    
    /**
     * Takes the adapter from the adapter manager, fills it with the ads and shows the pager
     * together with the down button.
     */
    private fun showAds(nativeAds: List<NativeAd>) {
        viewModel.isProcessing.setValue(false)
        adsAdapter = adapterManager?.adsAdapter
        adsAdapter?.setAds(nativeAds)
        
        // Keeps two pages built on each side of the current one.
        binding.fullscreenViewpager.offscreenPageLimit = 2
        binding.fullscreenViewpager.adapter = adsAdapter
        binding.fullscreenViewpager.clipToPadding = false
        binding.fullscreenViewpager.visibility = View.VISIBLE
        binding.fullscreenAdDownLayout.visibility = View.VISIBLE
        binding.fullscreenViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding != null && binding.fullscreenAdDownLayout != null) {
                    // Hides the down button on the last page; with 3 ads, positions 0 and 1 show
                    // it and position 2, where 2 >= 3 - 1, hides it.
                    if (position >= nativeAds.size - 1) {
                        binding.fullscreenAdDownLayout?.let {
                            binding.fullscreenAdDownLayout.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.fullscreenAdDownLayout?.let {
                            binding.fullscreenAdDownLayout?.visibility = View.VISIBLE
                        }
                    }
                    currentPosition = position
                }
            }
        })
    }
    
    private fun loadInterstitialAd() {
        viewModel.loadInterstitialAd(unitId)
    }
    
    private fun loadAds() {
        // The preload path requires the ads to be in the data manager already, since the list is
        // dereferenced.
        if (isPreload) {
            SKPAdLog.d("InterstitialAdFullScreen", "Preload Interstitial Ad: $unitId")
            val nativeAds =
                InterstitialAdDataManager.getInstance().getNativeAds(unitId)
            showAds(nativeAds!!)
        } else {
            loadInterstitialAd()
        }
    }
    
    private fun registerEventListener() {
        InterstitialAdEventManager.registerInterstitialAdEventListener(closeListener)
    }
    
    private fun bindClickListeners() {
        binding.fullscreenBackgroundLayout.setOnClickListener(closeClickListener)
        binding.fullscreenCloseImage.setOnClickListener(closeClickListener)
        binding.fullscreenAdInquiryButton.setOnClickListener(inquiryClickListener)
        binding.fullscreenLinkViewContainer.setOnClickListener(navigateClickListener)
        binding.fullscreenAdDownLayout.setOnClickListener(createDownClickListener())
    }
    
    /**
     * Moves the pager one page forward with animation; with 3 items, position 0 goes to 1, and at
     * position 2 nothing happens.
     */
    private fun createDownClickListener(): OnClickListener {
        return OnClickListener {
            if (binding.fullscreenViewpager != null && binding.fullscreenViewpager.isVisible) {
                if (currentPosition < adsAdapter!!.itemCount - 1) {
                    binding.fullscreenViewpager.setCurrentItem(currentPosition + 1, true)
                }
            }
        }
    }
    
    /**
     * Gets the reward manager once, then sets the link title from the feed's available base
     * reward.
     */
    private fun updateNavigateTextWithFeedBaseReward(
        feedUnitId: String,
        titleText: TextView
    ) {
        if (baseRewardManager == null) {
            baseRewardManager =
                SKPAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()
        }
        
        baseRewardManager!!.getAvailableFeedBaseReward(feedUnitId, object :
            BaseRewardManager.BaseRewardListener {
            override fun onBaseRewardLoaded(baseReward: Int) {
                // A reward below 1 shows the plain link text; for example a reward of 5 is
                // formatted into the reward text with Locale.ROOT, so digits do not depend on the
                // device locale.
                if (baseReward < 1) {
                    titleText.setText(R.string.skpad_interstitial_link_to_feed)
                } else {
                    titleText.text = String.format(
                        Locale.ROOT,
                        getString(R.string.skpad_interstitial_link_to_feed_with_base_reward),
                        baseReward
                    )
                }
            }
        })
    }
    
    /**
     * eventTracker is created in onCreate after the unit id check, so the tracking calls need
     * onCreate to have got that far.
     */
    fun trackClick() {
        eventTracker!!.trackEvent(
            InterstitialEventTracker.EventType.INTERSTITIAL_CLICK,
            InterstitialEventTracker.EventName.FEED_ENTRY
        )
    }
    
    /**
     * Called from applyConfig when the link to the feed is shown.
     */
    fun trackShow() {
        eventTracker!!.trackEvent(
            InterstitialEventTracker.EventType.INTERSTITIAL_SHOW,
            InterstitialEventTracker.EventName.FEED_ENTRY
        )
    }
    
    /**
     * Called only on first creation, from onCreate.
     */
    private fun trackPageView() {
        eventTracker!!.trackEvent(
            InterstitialEventTracker.EventType.PAGE_VIEW,
            InterstitialEventTracker.EventName.INTERSTITIAL
        )
    }
    
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }
    
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }
    
    /**
     * Bundle keys carry the full class name, so they do not clash with other keys in the same
     * Bundle.
     */
    companion object {
        /**
         * Saved-state keys are written in onSaveInstanceState and read back in onCreate when the
         * activity is recreated.
         */
        const val KEY_UNIT_ID =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_UNIT_ID"
        const val KEY_IS_ERROR =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_IS_ERROR"
        
        // Config
        const val KEY_CONFIG_START_ENTER_ANIM =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_START_ENTER_ANIM"
        const val KEY_CONFIG_START_EXIT_ANIM =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_START_EXIT_ANIM"
        const val KEY_CONFIG_STOP_ENTER_ANIM =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_STOP_ENTER_ANIM"
        const val KEY_CONFIG_STOP_EXIT_ANIM =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_STOP_EXIT_ANIM"
        const val KEY_CONFIG_FONT =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_FONT"
        const val KEY_CONFIG_BG_COLOR =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_BG_COLOR"
        const val KEY_CONFIG_TEXT_COLOR =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_TEXT_COLOR"
        const val KEY_CONFIG_TITLE_TEXT =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_TITLE_TEXT"
        const val KEY_CONFIG_IS_INQUIRY_BTN =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_IS_INQUIRY_BTN"
        const val KEY_CONFIG_NAVIGATECOMMAND =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_NAVIGATECOMMAND"
        const val KEY_CONFIG_FEED_UNITID =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.KEY_CONFIG_FEED_UNITID"
        
        /**
         * Intent extras read when the activity starts.
         */
        const val EXTRA_UNIT_ID =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_UNIT_ID"
        /**
         * When true, the activity opens straight into the error view without loading ads.
         */
        const val EXTRA_IS_ERROR =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_IS_ERROR"
        /**
         * When true, the ads are expected to be in the data manager already and are shown without
         * a load.
         */
        const val EXTRA_IS_PRELOAD =
            "com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_IS_PRELOAD"
    }
}
