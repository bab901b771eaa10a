/*
 * Wraps an inflated layout that holds a progress bar, a remaining-time text and a check image, and
 * exposes setters and show/hide calls for them. RewardProgressContainerComponent calls these from
 * its newState. This class holds the store but never subscribes or reads state itself. Init adds
 * the root to the container and takes the root's id as containerId, which the parent uses for
 * constraints.
 */
package com.skplanet.video.components.reward

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.skplanet.video.R
import com.skplanet.video.components.UiView
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store

internal class RewardProgressWithBottomTextView<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiView(container) {
    private val rootView: View
    private val progressBar: ProgressBar
    private val leftTimeText: TextView
    private val rewardedCheck: ImageView

    /**
     * Set once in init from the inflated root's id.
     */
    override val containerId: Int

    init {
        rootView = LayoutInflater.from(container.context)
            .inflate(R.layout.skpad_video_reward_progress_with_bottom_text, container, false)

        // These lookups search only this view's own inflated tree.
        progressBar = rootView.findViewById(R.id.rewardProgress)
        leftTimeText = rootView.findViewById(R.id.rewardProgressLeftTime)
        rewardedCheck = rootView.findViewById(R.id.rewardProgressCheck)

        container.addView(rootView)

        containerId = rootView.id
    }

    fun setMaxInProgress(max: Int) = progressBar.setMax(max)

    fun setProgress(progress: Int) = progressBar.setProgress(progress)

    fun setLeftTime(text: String) = leftTimeText.setText(text)

    fun showProgress() = progressBar.setVisibility(VISIBLE)

    fun hideProgress() = progressBar.setVisibility(GONE)

    fun showLeftTime() = leftTimeText.setVisibility(VISIBLE)

    fun hideLeftTime() = leftTimeText.setVisibility(GONE)

    fun showRewardedCheck() = rewardedCheck.setVisibility(VISIBLE)

    fun hideRewardedCheck() = rewardedCheck.setVisibility(GONE)

    /**
     * show and hide toggle the whole root, separately from the visibility of the bar, text and
     * check, which keep their own state while the root is hidden.
     */
    override fun show() = rootView.setVisibility(VISIBLE)

    override fun hide() = rootView.setVisibility(GONE)
}
