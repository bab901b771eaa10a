/*
 * Drives only the inner-text reward view from store state, on its own subscription, using the same
 * progress and seconds-left math as RewardProgressContainerComponent. On each state it updates the
 * background, text size, max, remaining seconds, progress and check. It then sets visibility
 * twice: first from playback and participation, then from the minimum play time. The second
 * if/else runs last and calls show or hide in both branches, so it decides the final visibility
 * for each state.
 */
package com.skplanet.video.components.reward

import android.view.ViewGroup
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

internal class RewardProgressWithInnerTextComponent<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {
    companion object {
        const val REWARD_PROGRESS_MAX = 1000
    }

    /**
     * Created when this component is constructed, from the same container it was given.
     */
    private val innerTextView = RewardProgressWithInnerTextView(container, store)

    override val containerId: Int
        get() = innerTextView.containerId

    /**
     * Subscribes only itself; there are no children to forward to.
     */
    override fun registerStore() = store.subscribe(this)

    override fun releaseStore() = store.unsubscribe(this)

    override fun newState(state: T) {
        val skpAdState = state.skpAdVideoState()
        // Float divided by the Long minimum yields a Float; position 6000 against a minimum of
        // 20000 gives 0.3 × 1000 = 300.
        val rewardProgressInMillis =
            ((skpAdState.videoState.currentPosition.toFloat() /
                    skpAdState.campaignState.getMinimumTime(skpAdState.videoState.totalDuration))
                    * REWARD_PROGRESS_MAX).toInt()
        // 9999 ms left gives 9 + 1 = 10 seconds.
        val leftTimeForReward = skpAdState.rewardState.leftTimeForReward / 1000L + 1L

        innerTextView.apply {
            setLeftTimeBackgroundResource(
                skpAdState.uiResourceState.videoUiConfig.rewardProgressInnerTextResId
            )
            setLeftTimeTextSize(skpAdState.rewardState.rewardProgressInnerTextSizeSp)
            // Set again on every state, before any progress is applied.
            setMaxInProgress(REWARD_PROGRESS_MAX)

        }

        innerTextView.setLeftTime(leftTimeForReward.toString())

        if (skpAdState.campaignState.isParticipated) {
            innerTextView.setProgress(REWARD_PROGRESS_MAX)
            innerTextView.showRewardedCheck()
            innerTextView.hideLeftTime()
        } else {
            innerTextView.setProgress(rewardProgressInMillis)
            innerTextView.hideRewardedCheck()
            innerTextView.showLeftTime()
        }

        if (skpAdState.videoState.isPlaying && !skpAdState.campaignState.isParticipated) {
            innerTextView.show()
        } else {
            innerTextView.hide()
        }

        // A minimum of 3000 ms hides the view and 3001 shows it, whatever the check above decided.
        if (skpAdState.campaignState.getMinimumTime(skpAdState.videoState.totalDuration) <= 3000L) {
            innerTextView.hide()
        } else {
            innerTextView.show()
        }
    }
}
