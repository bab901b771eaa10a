/*
 * Builds the controller overlay. Init inflates the layout, looks up the shadow, play and pause
 * buttons and bottom barrier, adds the root to the container, and wires button clicks to
 * ClickPlayBtn and ClickPauseBtn actions. As its last step it records the root's id as
 * containerId. The other methods only change visibility, icons and shadow alpha, and are driven
 * from outside, for example by ControllerComponent on each state.
 */
package com.skplanet.video.components.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Barrier

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.R
import com.skplanet.video.components.UiView
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store

class ControllerView<T: SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiView(container) {

    companion object {
        const val TAG = "ControllerView"
    }

    /**
     * Top view of the inflated layout; show and hide act on it, so they cover all its children.
     */
    private val rootView: View

    private val shadowView: View
    private val playButton: ImageButton
    private val pauseButton: ImageButton

    /**
     * Exposed unchanged through getBottomBarrierOfButtons.
     */
    private val bottomBarrier: Barrier

    /**
     * Assigned at the end of init, after inflation, from the root view's id.
     */
    override val containerId: Int

    init {
        rootView = LayoutInflater
            .from(container.context)
            .inflate(R.layout.skpad_video_controller, container, false)

        shadowView = rootView.findViewById(R.id.shadowView)
        playButton = rootView.findViewById(R.id.controllerPlayBtn)
        pauseButton = rootView.findViewById(R.id.controllerPauseBtn)

        bottomBarrier = rootView.findViewById(R.id.controllerBtnBottomBarrier)

        container.addView(rootView)

        playButton.setOnClickListener {
            dispatchPlayClick(it)
        }
        pauseButton.setOnClickListener {
            dispatchPauseClick(it)
        }

        containerId = rootView.id
    }

    private fun dispatchPlayClick(view: View) {
        store.dispatch(ScreenAction.ClickPlayBtn)
    }
    private fun dispatchPauseClick(view: View) {
        store.dispatch(ScreenAction.ClickPauseBtn)
    }

    fun getBottomBarrierOfButtons(): Barrier = bottomBarrier

    override fun hide() {
        SKPAdLog.d("ControllerView", "hide() called")
        // GONE also frees the layout space, unlike INVISIBLE.
        rootView.visibility = View.GONE
    }

    override fun show() {
        SKPAdLog.d("ControllerView", "show() called")
        rootView.visibility = View.VISIBLE
    }

    /**
     * hidePlayBtn and its siblings change one button each; callers keep play and pause exclusive.
     */
    fun hidePlayBtn() {
        SKPAdLog.d("ControllerView", "hidePlayBtn() called")
        playButton.visibility = View.GONE
    }

    fun hidePauseBtn() {
        SKPAdLog.d("ControllerView", "hidePauseBtn() called")
        pauseButton.visibility = View.GONE
    }

    fun showPlayBtn() {
        SKPAdLog.d("ControllerView", "showPlayBtn() called")
        playButton.visibility = View.VISIBLE
    }

    fun showPauseBtn() {
        SKPAdLog.d("ControllerView", "showPauseBtn() called")
        pauseButton.visibility = View.VISIBLE
    }

    fun setPlayBtnDrawable(@DrawableRes playRsesId: Int) {
        playButton.setImageResource(playRsesId)
    }

    fun setPauseBtnDrawable(@DrawableRes pauseResId: Int) {
        pauseButton.setImageResource(pauseResId)
    }

    /**
     * View alpha runs from 0, fully transparent, to 1, opaque.
     */
    fun setBackgroundAlpha(alphaValue: Float) {
        shadowView.alpha = alphaValue
    }
}
