/*
 * Reduces each dispatched action into a new SKPAdVideoState by copying only the sub-state the
 * action targets and sharing the rest with the old state. invoke logs the action and hands it to
 * reduceVideoState, a single when over action types; an action without a branch returns the given
 * state untouched. Only the UpdateVideoItem branch derives a value, the overlay display type,
 * through resolveOverlayDisplayType. No branch mutates state in place, so the caller must keep the
 * returned object.
 */
package com.skplanet.video.reducers

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.model.OverlayDisplayType
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.CallToActionOnProgressAction
import com.skplanet.video.redux.CampaignAction
import com.skplanet.video.redux.ConfigAction
import com.skplanet.video.redux.ControllerAction
import com.skplanet.video.redux.DescriptionAction
import com.skplanet.video.redux.ErrorEvents
import com.skplanet.video.redux.FullscreenAction
import com.skplanet.video.redux.LandingAction
import com.skplanet.video.redux.PlayerEvents
import com.skplanet.video.redux.Reducer
import com.skplanet.video.redux.RewardEvents
import com.skplanet.video.redux.SKPAdVideoState
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.StateAction
import com.skplanet.video.redux.TemplateType
import com.skplanet.video.redux.UiResourceAction
import com.skplanet.video.redux.UpdateVisibilityAction
import com.skplanet.video.redux.VideoAction
import com.skplanet.video.redux.VideoState

/**
 * TAG is a constructor property so each instance can log under its own tag; it defaults to the
 * class name.
 */
class VideoReducer(
    val TAG: String = "VideoReducer"
) : Reducer<SKPAdVideoState> {

    override fun invoke(action: Action, state: SKPAdVideoState): SKPAdVideoState {
        // Every action is logged with its toString before it is reduced.
        SKPAdLog.d(TAG, "action is invoked. action[$action]")
        return reduceVideoState(action, state)
    }

    /**
     * Maps template type and landing-page flag to the overlay layout: Landscape with true gives
     * LandscapeInPortrait, Landscape with false gives LandscapeFullscreen, and Vertical gives
     * PortraitFullscreen whatever the flag.
     */
    private fun resolveOverlayDisplayType(
        templateType: TemplateType,
        isShowLandingPage: Boolean
    ): OverlayDisplayType {
        when (templateType) {
            TemplateType.Landscape -> {
                return if (isShowLandingPage) {
                    OverlayDisplayType.LandscapeInPortrait
                } else {
                    OverlayDisplayType.LandscapeFullscreen
                }
            }

            TemplateType.Vertical -> {
                return OverlayDisplayType.PortraitFullscreen
            }
        }
    }

    /**
     * Suppresses the complexity check triggered by having one when branch per action type.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun reduceVideoState(
        action: Action,
        state: SKPAdVideoState
    ): SKPAdVideoState {
        // Each branch copies only the sub-state its action names; UpdateSKPAdVideoState instead
        // replaces everything with a copy of the action's state. Init and Release both rebuild
        // videoState from its defaults keeping only volume, so a volume of 0 stays 0 while
        // readiness, progress and play flags reset. ProgressChanged writes position and duration
        // together. UpdateVideoItem stores the item and computes overlayDisplayType from the
        // templateType already in state; no other branch writes overlayDisplayType, so it is only
        // recalculated on the next item update.
        return when (action) {
            is StateAction.UpdateSKPAdVideoState -> action.state.copy()

            is PlayerEvents.PlayerReady -> state.copy(
                videoState = state.videoState.copy(
                    isPlayerReady = true,
                )
            )

            is PlayerEvents.StartedStateChanged -> state.copy(
                videoState = state.videoState.copy(
                    isStarted = action.isStarted,
                )
            )

            is PlayerEvents.FinishedStateChanged -> state.copy(
                videoState = state.videoState.copy(
                    isFinished = action.isFinished,
                )
            )

            is PlayerEvents.Playing -> state.copy(
                videoState = state.videoState.copy(
                    isPlaying = action.isPlaying
                )
            )

            is PlayerEvents.Loading -> state.copy(
                videoState = state.videoState.copy(
                    isLoading = action.isLoading
                )
            )

            is VideoAction.SetVolume -> state.copy(
                videoState = state.videoState.copy(
                    volume = action.volume
                )
            )

            is PlayerEvents.ProgressChanged -> state.copy(
                videoState = state.videoState.copy(
                    currentPosition = action.currentPosition,
                    totalDuration = action.totalDuration
                )
            )

            is VideoAction.Init -> state.copy(
                videoState = VideoState(
                    volume = state.videoState.volume
                )
            )

            is VideoAction.Release -> state.copy(
                videoState = VideoState(
                    volume = state.videoState.volume
                )
            )

            is ConfigAction.SetAutoPlayType -> state.copy(
                configState = state.configState.copy(
                    autoPlayType = action.autoPlayType
                )
            )

            is ConfigAction.SetAutoPlayEnabled -> state.copy(
                configState = state.configState.copy(
                    autoPlayEnabled = action.autoPlayEnabled
                )
            )

            is ConfigAction.SetShadowEnabled -> state.copy(
                configState = state.configState.copy(
                    shadowEnabled = action.shadowEnabled
                )
            )

            is CampaignAction.SetId -> state.copy(
                campaignState = state.campaignState.copy(
                    id = action.id
                )
            )

            is CampaignAction.SetIsParticipated -> state.copy(
                campaignState = state.campaignState.copy(
                    isParticipated = action.isParticipated
                )
            )

            is CampaignAction.SetClickBeacons -> state.copy(
                campaignState = state.campaignState.copy(
                    clickBeacons = action.clickBeacons
                )
            )

            is CampaignAction.SetExtra -> state.copy(
                campaignState = state.campaignState.copy(
                    extra = action.extra
                )
            )

            is CampaignAction.SetPayload -> state.copy(
                campaignState = state.campaignState.copy(
                    payload = action.payload
                )
            )

            is CampaignAction.SetReward -> state.copy(
                campaignState = state.campaignState.copy(
                    reward = action.reward
                )
            )

            is CampaignAction.UpdateVideoItem -> state.copy(
                campaignState = state.campaignState.copy(
                    videoItem = action.videoItem,
                    overlayDisplayType = resolveOverlayDisplayType(
                        state.campaignState.templateType,
                        action.videoItem.showLandingPageOnOverlay
                    )
                )
            )

            is RewardEvents.RewardProgressLeftTimeChanged -> {
                // Stores the remaining time exactly as the event carries it, without clamping.
                state.copy(
                    rewardState = state.rewardState.copy(
                        leftTimeForReward = action.leftTime
                    )
                )
            }

            is RewardEvents.RequestedRewardOnProgress -> {
                // Only ever sets the flag to true; within this reducer it goes back to false only
                // through a whole-state replacement, so repeated events leave it true.
                state.copy(
                    rewardState = state.rewardState.copy(
                        requestedRewardOnProgress = true
                    )
                )
            }

            is CallToActionOnProgressAction.SetCallToActionData -> {
                // Writes all four call-to-action fields at once and leaves
                // callToActionOnProgressShown alone, so content and visibility can be set in
                // either order.
                state.copy(
                    callToActionOnProgressState = state.callToActionOnProgressState.copy(
                        iconUrl = action.iconUrl,
                        title = action.title,
                        description = action.description,
                        callToActionText = action.callToActionText,
                    )
                )
            }

            is CallToActionOnProgressAction.SetCallToActionOnProgressVisibility -> {
                // Visibility is toggled separately from the content set above.
                state.copy(
                    callToActionOnProgressState = state.callToActionOnProgressState.copy(
                        callToActionOnProgressShown = action.isShown
                    )
                )
            }

            is ScreenAction.ClickCloseBtn -> state.copy(
                closed = true
            )

            is FullscreenAction.Expand -> {
                // Expand and Collapse write fixed values rather than toggling, so dispatching
                // either twice has the same effect as once.
                state.copy(
                    fullscreenState = state.fullscreenState.copy(
                        isExpanded = true
                    )
                )
            }

            is FullscreenAction.Collapse -> {
                state.copy(
                    fullscreenState = state.fullscreenState.copy(
                        isExpanded = false
                    )
                )
            }

            is LandingAction.VideoOverlayCreated -> {
                // Marks that the video overlay exists; VideoOverlayDestroyed below clears it, so
                // the flag tracks the overlay only while both events are dispatched in pairs.
                state.copy(
                    landingState = state.landingState.copy(
                        isLandedToVideoOverlay = true
                    )
                )
            }

            is LandingAction.VideoOverlayDestroyed -> {
                state.copy(
                    landingState = state.landingState.copy(
                        isLandedToVideoOverlay = false
                    )
                )
            }

            is ControllerAction.SetControllerVisibility -> {
                state.copy(
                    controllerState = state.controllerState.copy(
                        controllerShown = action.shown
                    )
                )
            }

            is DescriptionAction.SetDescriptionText -> {
                state.copy(
                    descriptionState = state.descriptionState.copy(
                        descriptionText = action.text
                    )
                )
            }

            is ErrorEvents.Error -> {
                // A new error replaces any current one, so only the most recent error is kept;
                // apart from a whole-state replacement, the branch below is the only one that sets
                // it back to null.
                state.copy(
                    errorState = state.errorState.copy(
                        currentError = action.videoError
                    )
                )
            }

            is ErrorEvents.ClearRewardPostbackErrorStatus -> {
                val currentVideoError = state.errorState.currentError
                // Clears the error only when it is a reward postback error; with any other current
                // error the same instance is returned unchanged, so this action cannot wipe
                // unrelated errors.
                if (VideoError.isRewardPostbackError(currentVideoError)) {
                    state.copy(
                        errorState = state.errorState.copy(
                            currentError = null
                        )
                    )
                } else {
                    state
                }
            }

            is UiResourceAction.SetVideoUiConfig -> {
                // Replaces the whole video UI config object rather than merging individual fields.
                state.copy(
                    uiResourceState = state.uiResourceState.copy(videoUiConfig = action.videoUiConfig)
                )
            }

            is UpdateVisibilityAction -> {
                // visible lives at the top level of the state rather than in a sub-state, so this
                // is a single-field copy.
                state.copy(visible = action.visible)
            }

            else -> state
        }
    }

}
