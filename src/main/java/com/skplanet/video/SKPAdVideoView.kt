/*
 * Hosts a video ad inside a ConstraintLayout, with a TextureView-backed video surface and an
 * overlay component both stretched to fill the layout, and drives playback by dispatching actions
 * to a redux-style store. Construction builds a Dagger component, injects the player, store and
 * auto-play checker, creates the UI components and then applies constraints, in that order.
 * Attaching to a window subscribes the view and its components to the store and loads the video;
 * detaching releases them again. Public methods answer queries from the store state or dispatch
 * actions, and several of them do nothing while the state says the ad is landed to the video
 * overlay. Listeners set on the view are reached through wrapper objects passed into the Dagger
 * graph, so they can be replaced after construction.
 */
package com.skplanet.video

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.auth.DefaultVideoAuthManager
import com.skplanet.video.auth.VideoAuthManager
import com.skplanet.video.components.UiComponent
import com.skplanet.video.components.overlay.OverlayComponent
import com.skplanet.video.components.surface.VideoSurfaceComponent
import com.skplanet.video.di.DaggerSKPAdVideoComponent
import com.skplanet.video.domain.LandingBrowserUsecase
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase
import com.skplanet.video.domain.RequestEventUrlsUsecase
import com.skplanet.video.domain.RequestRewardPostbackUsecase
import com.skplanet.video.landing.LandingData
import com.skplanet.video.landing.LandingManager
import com.skplanet.video.landing.VideoLandingCaller
import com.skplanet.video.model.VideoError
import com.skplanet.video.model.VideoUiConfig
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.player.exo.ExoVideoPlayer
import com.skplanet.video.redux.CampaignAction
import com.skplanet.video.redux.ConfigAction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.SKPAdVideoState
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.StateAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber
import com.skplanet.video.redux.UiResourceAction
import com.skplanet.video.redux.UpdateVisibilityAction
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.util.AutoPlayChecker
import javax.inject.Inject

/**
 * All constructor arguments are handed to the Dagger factory; a null customOverlayProvider means
 * the default OverlayComponent is used, and videoAuthManager falls back to
 * DefaultVideoAuthManager.
 */
class SKPAdVideoView constructor(
    context: Context,
    private val initialAppState: SKPAdVideoAppState,
    private val rewardPostbackUsecase: RequestRewardPostbackUsecase,
    private val clickAndFetchVideoItemUsecase: RequestClickAndFetchVideoItemUsecase,
    private val eventUrlsUsecase: RequestEventUrlsUsecase,
    private val landingBrowserUsecase: LandingBrowserUsecase,
    private val customOverlayProvider: CustomOverlayProvider<SKPAdVideoAppState>?,
    private val videoClickChecker: VideoClickChecker,
    private val videoAuthManager: VideoAuthManager = DefaultVideoAuthManager(),
) : ConstraintLayout(context), StoreSubscriber<SKPAdVideoAppState>,
    VideoLandingCaller<SKPAdVideoAppState>,
    ExoVideoPlayer.AdViewProvider,
    VideoEventListenerWrapper.Provider,
    VideoRewardEventListenerWrapper.Provider {

    companion object {
        const val TAG = "SKPAdVideoView"
    }

    /**
     * This field and the next two are set by videoComponent.inject in the init block.
     */
    @Inject
    lateinit var player: VideoPlayer

    @Inject
    lateinit var store: Store<SKPAdVideoAppState>

    @Inject
    lateinit var autoPlayChecker: AutoPlayChecker

    private val appContext: Context = context.applicationContext
    /**
     * Filled by createComponents with the surface component first and the overlay second; attach
     * and detach walk this list to register and release each component's store.
     */
    private val uiComponents = mutableListOf<UiComponent>()
    private lateinit var videoSurfaceComponent: VideoSurfaceComponent<SKPAdVideoAppState>
    private lateinit var overlayComponent: UiComponent
    /**
     * generateViewId gives the TextureView an id that does not clash with ids generated at build
     * time.
     */
    private val videoView: TextureView = TextureView(context).apply {
        this.id = ViewCompat.generateViewId()
    }

    private fun viewHash(): Int = hashCode()

    var videoEventListener: VideoEventListener? = null
    var videoRewardEventListener: VideoRewardEventListener? = null

    // Forward events to whichever listeners are currently set on this view
    private val videoEventListenerWrapper: VideoEventListener = VideoEventListenerWrapper(this)
    private val videoRewardEventListenerWrapper: VideoRewardEventListener =
        VideoRewardEventListenerWrapper(this)

    /**
     * Property initializers and init blocks run in declaration order, so this component is already
     * built when init calls inject. This view is passed twice, once for each of two interface
     * roles it implements.
     */
    private val videoComponent = DaggerSKPAdVideoComponent.factory().create(
        appContext,
        initialAppState,
        rewardPostbackUsecase,
        clickAndFetchVideoItemUsecase,
        eventUrlsUsecase,
        landingBrowserUsecase,
        customOverlayProvider,
        videoClickChecker,
        videoAuthManager,
        this,
        this,
        videoEventListenerWrapper,
        videoRewardEventListenerWrapper
    )

    /**
     * Order matters: createComponents reads the injected store, and applyConstraints reads the
     * lateinit components that createComponents assigns.
     */
    init {
        videoComponent.inject(this)
        createComponents(this)
        applyConstraints(this)
    }

    private fun createComponents(container: ViewGroup) {
        // VideoSurface
        VideoSurfaceComponent(container, videoView, store).apply {
            uiComponents.add(this)
            videoSurfaceComponent = this
        }

        // Overlays
        (customOverlayProvider?.provideComponent(container, store)
            ?: OverlayComponent(container, store)).apply {
            uiComponents.add(this)
            overlayComponent = this
        }
    }

    /**
     * Clones the layout's current constraints, pins all four edges of both component containers to
     * the parent so each one fills the layout, then writes the set back with applyTo.
     */
    private fun applyConstraints(target: ConstraintLayout) {
        val constraints = ConstraintSet()
        constraints.clone(target)

        constraints.connect(
            videoSurfaceComponent.containerId, TOP, PARENT_ID, TOP
        )
        constraints.connect(
            videoSurfaceComponent.containerId, BOTTOM, PARENT_ID, BOTTOM
        )
        constraints.connect(
            videoSurfaceComponent.containerId, START, PARENT_ID, START
        )
        constraints.connect(
            videoSurfaceComponent.containerId, END, PARENT_ID, END
        )

        constraints.connect(
            overlayComponent.containerId, TOP, PARENT_ID, TOP
        )
        constraints.connect(
            overlayComponent.containerId, BOTTOM, PARENT_ID, BOTTOM
        )
        constraints.connect(
            overlayComponent.containerId, START, PARENT_ID, START
        )
        constraints.connect(
            overlayComponent.containerId, END, PARENT_ID, END
        )

        constraints.applyTo(target)
    }

    /**
     * After Init, the VAST tag and volume are read from the current state and dispatched again as
     * load and volume actions; the TextureView is handed over last.
     */
    private fun initializeStore() {
        store.dispatch(VideoAction.Init)

        val vastTag = store.state.skpAdVideoState.campaignState.vastTag
        store.dispatch(VideoAction.LoadFromTag(vastTag))

        val volume = store.state.skpAdVideoState.videoState.volume
        store.dispatch(VideoAction.SetVolume(volume))

        store.dispatch(VideoAction.SetVideoView(this.videoView))
    }

    private fun releaseStore() {
        store.dispatch(VideoAction.Release)
    }

    /**
     * Returns false without asking the checker while landed. Otherwise five state values and the
     * context go to autoPlayChecker, and AutoPlay is dispatched only when it answers true; the
     * returned value tells the caller whether playback was requested.
     */
    fun autoPlayVideoIfNotLanded(): Boolean {
        if (store.state.skpAdVideoState.landingState.isLandedToVideoOverlay) return false

        val autoPlayType = store.state.skpAdVideoState.configState.autoPlayType
        val isAutoPlayEnabled = store.state.skpAdVideoState.configState.autoPlayEnabled
        val hasReward = store.state.skpAdVideoState.campaignState.isParticipated
        val isFinished = store.state.skpAdVideoState.videoState.isFinished
        val isVisible = store.state.skpAdVideoState.visible

        val isAutoPlayAvailable = autoPlayChecker.isAutoPlayAvailable(
            context,
            isAutoPlayEnabled,
            autoPlayType,
            hasReward,
            isFinished,
            isVisible
        )

        if (isAutoPlayAvailable) {
            store.dispatch(VideoAction.AutoPlay)
        }

        return isAutoPlayAvailable
    }

    /**
     * A new empty list is returned on every call.
     */
    override fun getAdOverlayViews(): MutableList<AdOverlayInfo> {
        return mutableListOf()
    }

    override fun getAdViewGroup(): ViewGroup {
        val parent = parent as ViewGroup
        return parent
    }

    fun isVideoFinished(): Boolean = store.state.skpAdVideoState.videoState.isFinished

    /**
     * Both checks require a started, unfinished video and differ only in isPlaying: started, not
     * playing and not finished gives paused true and playing false, while before start both are
     * false.
     */
    fun isVideoPaused(): Boolean = with(store.state.skpAdVideoState.videoState) {
        !isPlaying && isStarted && !isFinished
    }

    fun isVideoPlaying(): Boolean = with(store.state.skpAdVideoState.videoState) {
        isPlaying && isStarted && !isFinished
    }

    /**
     * A campaign already participated in gets an AlreadyParticipated error dispatched instead of
     * the fullscreen click.
     */
    fun landingToFullscreenVideo() {
        if (store.state.skpAdVideoState.campaignState.isParticipated) {
            store.dispatch(ErrorEvents.Error(VideoError.AlreadyParticipated))
        } else {
            store.dispatch(ScreenAction.ClickFullscreenBtn)
        }

    }

    /**
     * The subscription takes no action on state changes.
     */
    override fun newState(state: SKPAdVideoAppState) {}

    /**
     * Components register with the store before initializeStore runs, so they are subscribed when
     * Init and the load actions are dispatched.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SKPAdLog.d(TAG, "onAttachedToWindow() called.")

        store.subscribe(this)
        // The lambda always returns true, so all never stops early and every component is visited.
        uiComponents.all {
            it.registerStore()
            true
        }
        initializeStore()
    }

    /**
     * Release is dispatched while this view and its components are still subscribed; unsubscribing
     * and releasing the components follow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SKPAdLog.d(TAG, "onDetachedFromWindow() called.")

        releaseStore()
        store.unsubscribe(this)
        uiComponents.all {
            it.releaseStore()
            true
        }
    }

    /**
     * Rebinds the TextureView, marks the ad visible and dispatches AutoPlay directly, without
     * consulting autoPlayChecker.
     */
    override fun onLandingFinish() {
        store.dispatch(VideoAction.SetVideoView(videoView))
        store.dispatch(UpdateVisibilityAction(true))
        store.dispatch(VideoAction.AutoPlay)
    }

    override fun onLandingRequested() {}

    override fun onLandingStart() {
        // The same Dagger component is handed to the landing activity inside LandingData, keyed by
        // this view's hash code.
        LandingManager.startLandingActivity(context, hashCode(), LandingData(videoComponent))
    }

    /**
     * While landed to the video overlay this does nothing.
     */
    fun pauseVideoIfNotLanded() {
        if (store.state.skpAdVideoState.landingState.isLandedToVideoOverlay.not()) {
            store.dispatch(VideoAction.Pause)
        }
    }

    /**
     * The field is read at call time, so the wrapper forwards to whichever listener is set when an
     * event arrives.
     */
    override fun providesVideoEventListener(): VideoEventListener? {
        return videoEventListener
    }

    override fun providesVideoRewardEventListener(): VideoRewardEventListener? {
        return videoRewardEventListener
    }

    /**
     * Stops playback, replaces the whole video state, then loads the tag and volume taken from
     * updatedState. Unlike initializeStore, it dispatches neither Init nor SetVideoView.
     */
    fun resetByState(updatedState: SKPAdVideoState) {
        store.dispatch(VideoAction.Stop)
        store.dispatch(StateAction.UpdateSKPAdVideoState(updatedState))

        val vastTag = updatedState.campaignState.vastTag
        store.dispatch(VideoAction.LoadFromTag(vastTag))

        val volume = updatedState.videoState.volume
        store.dispatch(VideoAction.SetVolume(volume))
    }

    fun updateAutoPlayEnabled(value: Boolean) {
        store.dispatch(ConfigAction.SetAutoPlayEnabled(value))
    }

    /**
     * Dispatches one campaign action per argument. Finish is dispatched only when isFinished is
     * true; false leaves the finished state unchanged.
     */
    fun updateCampaign(
        id: Long,
        isParticipated: Boolean,
        clickBeacons: Collection<String>,
        extra: Map<String, String>,
        payload: String,
        reward: Float,
        isFinished: Boolean,
        volume: Int
    ) {
        store.dispatch(CampaignAction.SetId(id))
        store.dispatch(CampaignAction.SetIsParticipated(isParticipated))
        store.dispatch(CampaignAction.SetClickBeacons(clickBeacons))
        store.dispatch(CampaignAction.SetExtra(extra))
        store.dispatch(CampaignAction.SetPayload(payload))
        store.dispatch(CampaignAction.SetReward(volume))
        store.dispatch(VideoAction.SetVolume(reward))
        if (isFinished) {
            SKPAdLog.d(TAG, "[updateCampaign]")
            store.dispatch(VideoAction.Finish)
        }
    }

    fun updateVideoUiConfig(videoUiConfig: VideoUiConfig) {
        store.dispatch(UiResourceAction.SetVideoUiConfig(videoUiConfig))
    }

    /**
     * Visibility updates are ignored while landed to the video overlay.
     */
    fun updateVisibilityIfNotLanded(value: Boolean) {
        if (store.state.skpAdVideoState.landingState.isLandedToVideoOverlay.not()) {
            store.dispatch(UpdateVisibilityAction(value))
        }
    }
}
