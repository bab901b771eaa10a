/*
 * Inflates a reward progress layout into the given container and lets callers set the visibility
 * and content of its three children: a progress bar, a remaining-time label and a check image. No
 * store state drives this view, so every value comes from the caller. The root's id is read once
 * at construction and reported as containerId. hide and show act on the whole root with GONE,
 * while the per-child hide methods use INVISIBLE so the other children keep their positions.
 */
package com.skplanet.video.components.reward

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.skplanet.video.R
import com.skplanet.video.components.UiView
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store

class RewardProgressWithInnerTextView<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiView(container) {

    /**
     * Inflated without attaching so init can add it explicitly; it must stay declared above the
     * findViewById fields because property initializers run in declaration order.
     */
    private val rootView = LayoutInflater.from(container.context)
        .inflate(R.layout.skpad_video_reward_progress_with_inner_text, container, false)
    private val progressBar: ProgressBar = rootView.findViewById(R.id.rewardProgress)
    private val leftTimeView: TextView = rootView.findViewById(R.id.rewardProgressLeftTime)
    private val rewardedCheckView: ImageView = rootView.findViewById(R.id.rewardProgressCheck)

    private val rootViewId: Int

    init {
        container.addView(rootView)
        // Snapshot of the root id taken after it is added; containerId keeps returning this value.
        rootViewId = rootView.id
    }

    override val containerId: Int get() = rootViewId

    override fun hide() {
        rootView.visibility = View.GONE
    }

    override fun show() {
        rootView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the bar's layout space, unlike hide, which removes the whole root with GONE.
     */
    fun hideProgress() {
        progressBar.visibility = View.INVISIBLE
    }

    fun hideRewardedCheck() {
        rewardedCheckView.visibility = View.INVISIBLE
    }

    fun hideLeftTime() {
        leftTimeView.visibility = View.INVISIBLE
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun showRewardedCheck() {
        rewardedCheckView.visibility = View.VISIBLE
    }

    fun showLeftTime() {
        leftTimeView.visibility = View.VISIBLE
    }

    fun setLeftTime(text: String) {
        leftTimeView.text = text
    }

    fun setLeftTimeBackgroundResource(@DrawableRes resId: Int) {
        leftTimeView.setBackgroundResource(resId)
    }

    fun setLeftTimeTextSize(size: Float) {
        // The size is read as scaled pixels, so a value such as 14f also follows the user's font
        // scale setting.
        leftTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setProgress(progress: Int) {
        // Progress is measured against the value from setMaxInProgress; with max 30, progress 15
        // fills half the bar, and ProgressBar clamps values outside 0..max.
        progressBar.progress = progress
    }

    fun setMaxInProgress(max: Int) {
        progressBar.max = max
    }

}
