/*
 * Builds the video ad's overlay: it inflates a ConstraintLayout into the given container, creates
 * nine child UI components on it, and then pins each child's root view to the overlay's edges or
 * corners with one ConstraintSet. The constructor runs these steps in a fixed order: inflate,
 * attach to the container, create the children, then apply constraints. applyConstraints reads
 * each child's lateinit field, so it can only run after initComponents. registerStore and
 * releaseStore subscribe or unsubscribe this component and forward the same call to every child.
 * newState is empty, so the children react to state changes and the overlay does not.
 */
package com.skplanet.video.components.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.components.back.BackButtonComponent
import com.skplanet.video.components.controller.ControllerComponent
import com.skplanet.video.components.finished.FinishedPanelComponent
import com.skplanet.video.components.fullscreen.FullscreenButtonComponent
import com.skplanet.video.components.landing.LandingButtonComponent
import com.skplanet.video.components.loading.LoadingComponent
import com.skplanet.video.components.reward.RewardProgressContainerComponent
import com.skplanet.video.components.sound.SoundComponent
import com.skplanet.video.components.thumbnail.ThumbnailComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class OverlayComponent<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {
    companion object {
        const val TAG = "OverlayComponent"

        /**
         * Margins in dp, turned into pixels by dpToPx when constraints are built; each button is
         * inset this far from the overlay edges it is pinned to.
         */
        private const val BACK_BUTTON_MARGIN_DP = 8
        private const val FULLSCREEN_BUTTON_MARGIN_DP = 8
        private const val SOUND_BUTTON_MARGIN_DP = 8
        private const val LANDING_BUTTON_MARGIN_DP = 8
        private const val REWARD_PROGRESS_MARGIN_DP = 8
    }

    /**
     * Assigned in initComponents during init, so all nine are set once the constructor returns;
     * they stay public so callers can reach a specific child.
     */
    lateinit var thumbnailComponent: ThumbnailComponent<T>
    lateinit var controllerComponent: ControllerComponent<T>
    lateinit var soundComponent: SoundComponent<T>
    lateinit var fullscreenButtonComponent: FullscreenButtonComponent<T>
    lateinit var loadingComponent: LoadingComponent<T>
    lateinit var rewardProgressContainerComponent: RewardProgressContainerComponent<T>
    lateinit var backButtonComponent: BackButtonComponent<T>
    lateinit var landingButtonComponent: LandingButtonComponent<T>
    lateinit var finishedPanelComponent: FinishedPanelComponent<T>

    private val layout: ConstraintLayout

    /**
     * Holds the children in creation order, from thumbnail to landing button; registerStore and
     * releaseStore walk it in this order.
     */
    private val components = mutableListOf<UiComponent>()

    init {
        // attachToRoot is false so inflate returns the inflated root itself, which is cast to
        // ConstraintLayout and added by hand below; the cast throws if the layout's root is a
        // different type.
        layout = LayoutInflater.from(container.context).inflate(
            R.layout.skpad_video_component_overlay,
            container,
            false
        ) as ConstraintLayout

        SKPAdLog.d(TAG, "init")

        // The overlay is attached before its children are created, so each child gets a container
        // that is already in the hierarchy.
        container.addView(layout)

        // Must run before applyConstraints: reading a lateinit child there before it is assigned
        // would throw UninitializedPropertyAccessException.
        initComponents(layout)

        applyConstraints(layout)
    }

    /**
     * The inflated root's id, which a parent uses to place the whole overlay.
     */
    override val containerId: Int
        get() = layout.id

    /**
     * Subscribes the overlay first, then each child in list order; releaseStore undoes both the
     * same way.
     */
    override fun registerStore() {
        store.subscribe(this)
        components.forEach { component -> component.registerStore() }
    }

    override fun releaseStore() {
        store.unsubscribe(this)
        components.forEach { component -> component.releaseStore() }
    }

    override fun newState(state: T) {
    }

    /**
     * Every child gets the overlay layout as its container and the shared store;
     * RewardProgressContainerComponent, for one, adds its root to that layout. Under the default
     * drawing order, a view added later draws over one added earlier.
     */
    private fun initComponents(layout: ViewGroup) {
        SKPAdLog.d(TAG, "initComponents()")
        thumbnailComponent = ThumbnailComponent(layout, store)
        components.add(thumbnailComponent)

        controllerComponent = ControllerComponent(layout, store)
        components.add(controllerComponent)
        SKPAdLog.d(TAG, "initComponents() 2")
        finishedPanelComponent = FinishedPanelComponent(layout, store)
        components.add(finishedPanelComponent)
        SKPAdLog.d(TAG, "initComponents() 3")
        soundComponent = SoundComponent(layout, store)
        components.add(soundComponent)

        fullscreenButtonComponent = FullscreenButtonComponent(layout, store)
        components.add(fullscreenButtonComponent)

        loadingComponent = LoadingComponent(layout, store)
        components.add(loadingComponent)

        rewardProgressContainerComponent = RewardProgressContainerComponent(layout, store)
        components.add(rewardProgressContainerComponent)

        backButtonComponent = BackButtonComponent(layout, store)
        components.add(backButtonComponent)

        landingButtonComponent = LandingButtonComponent(layout, store)
        components.add(landingButtonComponent)

        SKPAdLog.d(TAG, "initComponents() 4")

    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel; for example, 8 dp at density 1.33125 is 10.65, plus 0.5 gives 11.15, so the
     * result is 11.
     */
    private fun dpToPx(i: Int) = (i * layout.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Cloning first copies the constraints already in the inflated XML, so the connections below
     * are added on top of them instead of replacing them.
     */
    private fun applyConstraints(constraintLayout: ConstraintLayout) {
        val constraintSet = ConstraintSet().also { it.clone(constraintLayout) }

        // Thumbnail, finished panel and reward container are tied to all four parent edges, which
        // centers each one, or stretches it if its own size is 0dp.
        constraintSet.connect(thumbnailComponent.containerId, TOP, PARENT_ID, TOP)
        constraintSet.connect(thumbnailComponent.containerId, START, PARENT_ID, START)
        constraintSet.connect(thumbnailComponent.containerId, END, PARENT_ID, END)
        constraintSet.connect(thumbnailComponent.containerId, BOTTOM, PARENT_ID, BOTTOM)
        constraintSet.connect(controllerComponent.containerId, TOP, PARENT_ID, TOP)
        constraintSet.connect(controllerComponent.containerId, START, PARENT_ID, START)
        constraintSet.connect(controllerComponent.containerId, END, PARENT_ID, END)
        constraintSet.connect(controllerComponent.containerId, BOTTOM, PARENT_ID, BOTTOM)
        // Setting MATCH_CONSTRAINT makes the controller stretch across the whole overlay, whatever
        // size its own layout gives it.
        constraintSet.constrainWidth(controllerComponent.containerId, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(
            controllerComponent.containerId,
            ConstraintSet.MATCH_CONSTRAINT
        )
        constraintSet.connect(finishedPanelComponent.containerId, TOP, PARENT_ID, TOP)
        constraintSet.connect(finishedPanelComponent.containerId, START, PARENT_ID, START)
        constraintSet.connect(finishedPanelComponent.containerId, END, PARENT_ID, END)
        constraintSet.connect(finishedPanelComponent.containerId, BOTTOM, PARENT_ID, BOTTOM)

        // Sound button sits in the bottom-start corner.
        constraintSet.connect(
            soundComponent.containerId,
            BOTTOM,
            PARENT_ID,
            BOTTOM,
            dpToPx(SOUND_BUTTON_MARGIN_DP)
        )

        constraintSet.connect(
            soundComponent.containerId,
            START,
            PARENT_ID,
            START,
            dpToPx(SOUND_BUTTON_MARGIN_DP)
        )

        // Fullscreen button sits in the bottom-end corner.
        constraintSet.connect(
            fullscreenButtonComponent.containerId,
            BOTTOM,
            PARENT_ID,
            BOTTOM,
            dpToPx(FULLSCREEN_BUTTON_MARGIN_DP)
        )

        constraintSet.connect(
            fullscreenButtonComponent.containerId,
            END,
            PARENT_ID,
            END,
            dpToPx(FULLSCREEN_BUTTON_MARGIN_DP)
        )

        // Inside apply, containerId resolves to the receiver's id, while constraintSet is still
        // the local from the enclosing function.
        rewardProgressContainerComponent.apply {
            constraintSet.connect(containerId, TOP, PARENT_ID, TOP)
            constraintSet.connect(containerId, START, PARENT_ID, START)
            constraintSet.connect(containerId, END, PARENT_ID, END)
            constraintSet.connect(containerId, BOTTOM, PARENT_ID, BOTTOM)
        }

        // Back button sits in the top-start corner.
        backButtonComponent.apply {
            constraintSet.connect(
                containerId, TOP, PARENT_ID, TOP, dpToPx(BACK_BUTTON_MARGIN_DP)
            )

            constraintSet.connect(
                containerId, START, PARENT_ID, START, dpToPx(BACK_BUTTON_MARGIN_DP)
            )
        }

        // Landing button is pinned to the same bottom-end corner as the fullscreen button.
        landingButtonComponent.apply {
            constraintSet.connect(
                containerId, END, PARENT_ID, END, dpToPx(LANDING_BUTTON_MARGIN_DP)
            )
            constraintSet.connect(
                containerId, BOTTOM, PARENT_ID, BOTTOM, dpToPx(LANDING_BUTTON_MARGIN_DP)
            )
        }

        // Writes the collected constraints back onto the overlay's children in one pass.
        constraintSet.applyTo(constraintLayout)
    }
}
