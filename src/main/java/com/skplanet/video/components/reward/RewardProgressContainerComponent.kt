/*
 * Shows reward progress for the video ad in two forms, a bar with text beneath it and a bar with
 * text inside it, both held in one inflated ConstraintLayout. Init inflates that layout, creates
 * both views inside it, attaches it to the parent and constrains the views. Only this component
 * subscribes to the store. Each newState computes progress as playback position over the
 * campaign's minimum play time, scaled to 1000, plus a seconds-left count, and pushes these into
 * both views. It then sets the visibility of each view and of the whole container.
 */
package com.skplanet.video.components.reward

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.skplanet.video.components.dpToPx
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class RewardProgressContainerComponent<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {
    companion object {
        const val TAG = "RewardProgressContainerComponent"

        private const val REWARD_PROGRESS_MARGIN_DP = 8

        /**
         * Maximum for both progress bars, so progress moves in steps of one thousandth of the
         * minimum play time.
         */
        const val REWARD_PROGRESS_MAX = 1000
    }

    private val layout: ConstraintLayout

    private val bottomTextView: RewardProgressWithBottomTextView<T>
    private val innerTextView: RewardProgressWithInnerTextView<T>

    init {
        // Inflated without attaching, so both child views are added into this layout before the
        // layout itself joins the parent.
        layout = LayoutInflater.from(container.context)
            .inflate(R.layout.skpad_video_reward_progress_container, container, false)
                as ConstraintLayout

        bottomTextView = RewardProgressWithBottomTextView(layout, store)
        innerTextView = RewardProgressWithInnerTextView(layout, store)
        container.addView(layout)
        // Runs after both views exist because it reads their containerIds.
        applyConstraints(layout)
    }

    private fun applyConstraints(constraintLayout: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(constraintLayout)

        // The bottom-text view is tied to all four edges, which centers it in the container.
        set.connect(bottomTextView.containerId, TOP, PARENT_ID, TOP)
        set.connect(bottomTextView.containerId, START, PARENT_ID, START)
        set.connect(bottomTextView.containerId, END, PARENT_ID, END)
        set.connect(bottomTextView.containerId, BOTTOM, PARENT_ID, BOTTOM)

        // The inner-text view is also tied to all four edges, but with an 8 dp margin on top and
        // end only.
        set.connect(
            innerTextView.containerId,
            TOP,
            PARENT_ID,
            TOP,
            dpToPx(layout.context, REWARD_PROGRESS_MARGIN_DP)
        )
        set.connect(innerTextView.containerId, START, PARENT_ID, START)
        set.connect(
            innerTextView.containerId,
            END,
            PARENT_ID,
            END,
            dpToPx(layout.context, REWARD_PROGRESS_MARGIN_DP)
        )
        set.connect(innerTextView.containerId, BOTTOM, PARENT_ID, BOTTOM)
        // A horizontal bias of 1 and a vertical bias of 0 push the inner view into the top-end
        // corner, 8 dp in from each edge.
        set.setHorizontalBias(innerTextView.containerId, 1f)
        set.setVerticalBias(innerTextView.containerId, 0f)

        set.applyTo(constraintLayout)
    }

    override val containerId: Int
        get() = layout.id

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
        val skpAdState = state.skpAdVideoState()
        val currentPosition = skpAdState.videoState.currentPosition.toFloat()
        // Converted to Float so the division below keeps its fraction instead of doing integer
        // division.
        val minimumPlayDuration =
            skpAdState.campaignState.getMinimumTime(skpAdState.videoState.totalDuration).toFloat()
        // Position 4500 ms with a minimum of 15000 ms gives 0.3 × 1000 = 300. The value is not
        // clamped, so a position past the minimum gives more than 1000. A minimum of 0 gives
        // Infinity, which toInt turns into Int.MAX_VALUE, or NaN at position 0, which becomes 0.
        val rewardProgressInMillis =
            ((currentPosition / minimumPlayDuration) * REWARD_PROGRESS_MAX).toInt()
        // Integer seconds plus one: 4200 ms gives 4 + 1 = 5, 5000 ms gives 6, and 0 ms gives 1.
        val leftTimeForReward = skpAdState.rewardState.leftTimeForReward / 1000L + 1L

        val rewardProgressTextBg =
            skpAdState.uiResourceState.videoUiConfig.rewardProgressInnerTextResId

        innerTextView.apply {
            setLeftTimeBackgroundResource(rewardProgressTextBg)
            setLeftTimeTextSize(skpAdState.rewardState.rewardProgressInnerTextSizeSp)
        }

        // The max is set again on every state, before any progress, so progress is always read
        // against 1000.
        bottomTextView.setMaxInProgress(REWARD_PROGRESS_MAX)
        innerTextView.setMaxInProgress(REWARD_PROGRESS_MAX)
        bottomTextView.setLeftTime(leftTimeForReward.toString())
        innerTextView.setLeftTime(leftTimeForReward.toString())
        // Once participated, both bars are full, the check is shown and the countdown is hidden;
        // otherwise the bars show computed progress and the countdown shows.
        if (skpAdState.campaignState.isParticipated) {
            bottomTextView.setProgress(REWARD_PROGRESS_MAX)
            innerTextView.setProgress(REWARD_PROGRESS_MAX)
            bottomTextView.showRewardedCheck()
            innerTextView.showRewardedCheck()
            bottomTextView.hideLeftTime()
            innerTextView.hideLeftTime()
        } else {
            bottomTextView.setProgress(rewardProgressInMillis)
            innerTextView.setProgress(rewardProgressInMillis)
            bottomTextView.hideRewardedCheck()
            innerTextView.hideRewardedCheck()
            bottomTextView.showLeftTime()
            innerTextView.showLeftTime()
        }

        // The bottom view shows only while the controller is shown and the user has either
        // participated or the video has started.
        if (skpAdState.controllerState.controllerShown) {
            if (skpAdState.campaignState.isParticipated || skpAdState.videoState.isStarted) {
                SKPAdLog.d(TAG, "newState() : rewardProgressWithBottomTextView.show()")
                bottomTextView.show()
            } else {
                SKPAdLog.d(TAG, "newState() : rewardProgressWithBottomTextView.hide()")
                bottomTextView.hide()
            }
        } else {
            SKPAdLog.d(TAG, "newState() : rewardProgressWithBottomTextView.hide()")
            bottomTextView.hide()
        }
        // The inner view shows only during playback, before participation.
        if (skpAdState.videoState.isPlaying && !skpAdState.campaignState.isParticipated) {
            SKPAdLog.d(TAG, "newState() : rewardProgressWithInnerTextView.show()")
            innerTextView.show()
        } else {
            SKPAdLog.d(TAG, "newState() : rewardProgressWithInnerTextView.hide()")
            innerTextView.hide()
        }

        // The whole container is hidden when not participated and the minimum time is 3000 ms or
        // less; 3000 gives GONE and 3001 gives VISIBLE. This overrides the child visibility set
        // above, because the children sit inside it.
        if (!skpAdState.campaignState.isParticipated &&
            skpAdState.campaignState.getMinimumTime(skpAdState.videoState.totalDuration)
            <= 3000L
        ) {
            layout.visibility = GONE
        } else {
            layout.visibility = VISIBLE
        }

        // Runs after the previous check, so it can turn a VISIBLE container back to GONE once the
        // position reaches the minimum, participated or not; 15000 against a minimum of 15000 is
        // hidden.
        if (minimumPlayDuration <= currentPosition) {
            layout.visibility = GONE
        }

        // This is the last call the inner view gets for each state, after its progress has already
        // been set.
        innerTextView.hideProgress()
    }
}
