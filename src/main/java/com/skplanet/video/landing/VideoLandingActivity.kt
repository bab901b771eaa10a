/*
 * Shows a video ad landing screen whose dependencies come from a per-launch entry in Injections,
 * found by an int key passed as an intent extra. The screen builds video surface, overlay,
 * finished panel and web view components over a ConstraintLayout, and drives them through a
 * Redux-style Store. Lifecycle callbacks dispatch actions to the store, and onStart/onStop
 * subscribe and unsubscribe both the activity and the listed components. Each new state picks the
 * screen orientation and applies either full-screen constraints or inline ones (a 16:9 video with
 * the web view below it). If injection fails, the activity finishes at once and skips all
 * teardown.
 */
package com.skplanet.video.landing

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.components.finished.FinishedPanelComponent
import com.skplanet.video.components.overlay.OverlayComponent
import com.skplanet.video.components.surface.VideoSurfaceComponent
import com.skplanet.video.components.webview.WebViewComponent
import com.skplanet.video.di.Injections
import com.skplanet.video.di.SKPAdVideoComponent
import com.skplanet.video.model.OverlayDisplayType
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber
import com.skplanet.video.redux.UpdateVisibilityAction
import com.skplanet.video.redux.VideoAction
import javax.inject.Inject

class VideoLandingActivity : AppCompatActivity(), StoreSubscriber<SKPAdVideoAppState> {
    lateinit var skpAdVideoComponent: SKPAdVideoComponent

    /**
     * Stays -1 when the intent has no EXTRA_LANDING_KEY. onCreate uses it to look up the landing
     * data, and onDestroy uses it to release that data.
     */
    private var landingKey = -1

    @Inject
    lateinit var videoLandingCaller: VideoLandingCaller<SKPAdVideoAppState>

    @Inject
    lateinit var player: VideoPlayer

    @Inject
    lateinit var store: Store<SKPAdVideoAppState>

    /**
     * Built in onCreate before any component. It is handed both to VideoSurfaceComponent and to
     * the store through SetVideoView.
     */
    lateinit var textureView: TextureView

    lateinit var videoSurfaceComponent: VideoSurfaceComponent<SKPAdVideoAppState>
    lateinit var finishedPanelComponent: FinishedPanelComponent<SKPAdVideoAppState>
    lateinit var overlayComponent: OverlayComponent<SKPAdVideoAppState>
    lateinit var webViewComponent: WebViewComponent<SKPAdVideoAppState>
    /**
     * Holds only the surface, finished panel and overlay components. The web view component is not
     * in this list, so it never gets registerStore/releaseStore; its pause and resume are called
     * directly instead.
     */
    private val uiComponents = mutableListOf<UiComponent>()

    lateinit var rootView: LinearLayout
    lateinit var videoRootView: ConstraintLayout

    /**
     * Set only when injectDependencies throws. onDestroy checks it so that it never reads the
     * lateinit store or videoLandingCaller, which were never assigned in that case.
     */
    private var injectionFailed = false

    /**
     * Makes the window full screen, lets it show over the lock screen, dismisses the keyguard and
     * removes the title bar.
     */
    private fun configureWindow() {
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        @Suppress("DEPRECATION")
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Immersive sticky hides the navigation bar. An edge swipe brings it back only for a short
        // time, without clearing these flags.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * textureView must already exist before this runs. The three containers must be assigned here
     * because the constraint methods read their containerId values.
     */
    private fun setupComponents(viewGroup: ViewGroup) {
        videoSurfaceComponent = VideoSurfaceComponent(viewGroup, textureView, store).also {
            uiComponents += it
        }
        finishedPanelComponent = FinishedPanelComponent(viewGroup, store).also { uiComponents += it }
        overlayComponent = OverlayComponent(viewGroup, store).also { uiComponents += it }
        webViewComponent = WebViewComponent(viewGroup, store)
    }

    /**
     * super is not called, so this method does not close the activity itself. The back press only
     * reaches the store as ClickBackBtn, carrying this activity.
     */
    override fun onBackPressed() {
        store.dispatch(ScreenAction.ClickBackBtn(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content is set up
        configureWindow()

        super.onCreate(savedInstanceState)

        // Inject first
        landingKey = intent.getIntExtra("EXTRA_LANDING_KEY", -1)
        // Catches any Throwable, including the NullPointerException thrown when no landing data
        // matches the key. Calling finish() inside onCreate sends the activity straight to
        // onDestroy without onStart, onResume, onPause or onStop, so those callbacks never touch
        // the unset fields.
        try {
            injectDependencies(landingKey)
        } catch (t: Throwable) {
            SKPAdLog.e("VideoLandingActivity", "Dependency injection is failed", t)
            injectionFailed = true
            finish()
            return
        }

        textureView = TextureView(this).apply {
            id = ViewCompat.generateViewId()
        }

        // Inflates the layout after the TextureView exists and before the two findViewById calls,
        // which need the inflated hierarchy.
        setContentView(R.layout.skpad_video_activity_video_landing)

        rootView = findViewById(R.id.rootView)
        videoRootView = findViewById(R.id.videoRootView)

        setupComponents(videoRootView)

        // The overlay-created action is sent first, and then the TextureView is handed to the
        // store for playback.
        store.dispatch(LandingAction.VideoOverlayCreated)
        store.dispatch(VideoAction.SetVideoView(textureView))
    }

    override fun onDestroy() {
        super.onDestroy()

        if (injectionFailed) {
            return
        }

        // Teardown runs in a fixed order: the store hears about the destroyed overlay, the landing
        // entry for this key is freed, and the caller is told last.
        store.dispatch(LandingAction.VideoOverlayDestroyed)

        Injections.releaseLandingData(landingKey)

        videoLandingCaller.onLandingFinish()
    }

    override fun onPause() {
        super.onPause()

        // Visibility is marked false before the pause action, and onResume reverses both in the
        // same order.
        store.dispatch(UpdateVisibilityAction(false))
        store.dispatch(VideoAction.Pause)
        webViewComponent.pause()
    }

    override fun onResume() {
        super.onResume()

        store.dispatch(UpdateVisibilityAction(true))
        store.dispatch(VideoAction.AutoPlay)
        webViewComponent.resume()
    }

    override fun onStart() {
        super.onStart()

        // Subscribing may deliver a state to newState, which then applies constraints to
        // components that onCreate has already built.
        store.subscribe(this)
        uiComponents.forEach { component ->
            component.registerStore()
        }
    }

    override fun onStop() {
        super.onStop()

        store.unsubscribe(this)
        uiComponents.forEach { component ->
            component.releaseStore()
        }
    }

    /**
     * Clones the current constraints and pins the video surface to the top, with its width
     * matching the parent. The "H, 16:9" ratio then derives the height from the width: for
     * example, a 1080 px wide parent gives about 608 px. The overlay and finished panel are pinned
     * to the surface's four edges. The web view fills the space from the surface's bottom to the
     * parent's bottom, which is about 1312 px on a 1920 px tall parent.
     */
    fun applyInlineConstraints(rootView: ConstraintLayout) {
        ConstraintSet().apply {
            clone(rootView)

            clear(videoSurfaceComponent.containerId)

            connect(videoSurfaceComponent.containerId, TOP, PARENT_ID, TOP)
            connect(videoSurfaceComponent.containerId, START, PARENT_ID, START)
            connect(videoSurfaceComponent.containerId, END, PARENT_ID, END)
            constrainWidth(
                videoSurfaceComponent.containerId,
                MATCH_CONSTRAINT
            )
            constrainHeight(videoSurfaceComponent.containerId, MATCH_CONSTRAINT)

            // Set size 16:9
            setDimensionRatio(videoSurfaceComponent.containerId, "H, 16:9")

            // overlay
            connect(overlayComponent.containerId, TOP, videoSurfaceComponent.containerId, TOP)
            connect(overlayComponent.containerId, START, videoSurfaceComponent.containerId, START)
            connect(overlayComponent.containerId, END, videoSurfaceComponent.containerId, END)
            connect(overlayComponent.containerId, BOTTOM, videoSurfaceComponent.containerId, BOTTOM)
            constrainHeight(overlayComponent.containerId, MATCH_CONSTRAINT)

            // finished panel
            connect(finishedPanelComponent.containerId, TOP, videoSurfaceComponent.containerId, TOP)
            connect(finishedPanelComponent.containerId, START, videoSurfaceComponent.containerId, START)
            connect(finishedPanelComponent.containerId, END, videoSurfaceComponent.containerId, END)
            connect(finishedPanelComponent.containerId, BOTTOM, videoSurfaceComponent.containerId, BOTTOM)
            constrainHeight(finishedPanelComponent.containerId, MATCH_CONSTRAINT)

            // webviewComponent
            clear(webViewComponent.containerId)

            connect(webViewComponent.containerId, TOP, videoSurfaceComponent.containerId, BOTTOM)
            connect(webViewComponent.containerId, START, PARENT_ID, START)
            connect(webViewComponent.containerId, END, PARENT_ID, END)
            connect(webViewComponent.containerId, BOTTOM, PARENT_ID, BOTTOM)
            constrainHeight(webViewComponent.containerId, MATCH_CONSTRAINT)

            webViewComponent.show()
            applyTo(rootView)
        }
    }

    /**
     * Pins the video surface to all four parent edges, and no dimension ratio is set here. The
     * overlay and finished panel still track the surface edges, while the web view's constraints
     * are cleared and the view is hidden.
     */
    fun applyFullscreenConstraints(rootView: ConstraintLayout) {
        ConstraintSet().apply {
            clone(rootView)

            clear(videoSurfaceComponent.containerId)
            connect(videoSurfaceComponent.containerId, TOP, PARENT_ID, TOP)
            connect(videoSurfaceComponent.containerId, START, PARENT_ID, START)
            connect(videoSurfaceComponent.containerId, END, PARENT_ID, END)
            connect(videoSurfaceComponent.containerId, BOTTOM, PARENT_ID, BOTTOM)

            // overlay
            connect(overlayComponent.containerId, TOP, videoSurfaceComponent.containerId, TOP)
            connect(overlayComponent.containerId, START, videoSurfaceComponent.containerId, START)
            connect(overlayComponent.containerId, END, videoSurfaceComponent.containerId, END)
            connect(overlayComponent.containerId, BOTTOM, videoSurfaceComponent.containerId, BOTTOM)
            constrainHeight(overlayComponent.containerId, MATCH_CONSTRAINT)

            // finished panel
            connect(finishedPanelComponent.containerId, TOP, videoSurfaceComponent.containerId, TOP)
            connect(finishedPanelComponent.containerId, START, videoSurfaceComponent.containerId, START)
            connect(finishedPanelComponent.containerId, END, videoSurfaceComponent.containerId, END)
            connect(finishedPanelComponent.containerId, BOTTOM, videoSurfaceComponent.containerId, BOTTOM)
            constrainHeight(finishedPanelComponent.containerId, MATCH_CONSTRAINT)

            // webviewComponent
            clear(webViewComponent.containerId)
            webViewComponent.hide()
            applyTo(rootView)
        }
    }

    override fun newState(state: SKPAdVideoAppState) {
        // Landscape and portrait full screen always use full-screen constraints.
        // LandscapeInPortrait switches on the expanded flag, and any other display type changes
        // nothing.
        when (state.skpAdVideoState.campaignState.overlayDisplayType) {
            OverlayDisplayType.LandscapeFullscreen -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                applyFullscreenConstraints(videoRootView)
            }
            OverlayDisplayType.PortraitFullscreen -> {
                @Suppress("SourceLockedOrientationActivity")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                applyFullscreenConstraints(videoRootView)
            }
            OverlayDisplayType.LandscapeInPortrait -> {
                // The expanded flag is read from store.state, not from the state passed in. When
                // true, the screen is locked to landscape and goes full screen; when false, it is
                // locked to portrait and shows the inline layout.
                if (store.state.skpAdVideoState.fullscreenState.isExpanded) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    applyFullscreenConstraints(videoRootView)

                } else {
                    @Suppress("SourceLockedOrientationActivity")
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    applyInlineConstraints(videoRootView)
                }
            }
            else -> {}
        }
    }

    /**
     * A missing map entry throws a NullPointerException whose message holds both the key and the
     * map contents. A found entry's component then injects the store, player and caller fields of
     * this activity.
     */
    private fun injectDependencies(landingKey: Int) {
        val landingData = Injections.getLandingDataMap()[landingKey]
            ?: throw NullPointerException("Landing data is null. landing key = $landingKey, data: ${Injections.getLandingDataMap()}")

        skpAdVideoComponent = landingData.skpAdVideoComponent
        skpAdVideoComponent.inject(this)
    }

    companion object
}
