/*
 * Aggregates the ad video's sub-states plus closed and visible flags in one data class; every
 * field has a default, so SKPAdVideoState() builds a complete initial state.
 */
package com.skplanet.video.redux

/**
 * All properties are var and copy() is shallow, so a copy shares its sub-state objects with the
 * original.
 */
data class SKPAdVideoState(
    var videoState: VideoState = VideoState(),
    var thumbnailState: ThumbnailState = ThumbnailState(),
    var campaignState: CampaignState = CampaignState(),
    var rewardState: RewardState = RewardState(),
    var callToActionOnProgressState: CallToActionOnProgressState = CallToActionOnProgressState(),
    var fullscreenState: FullscreenState = FullscreenState(),
    var landingState: LandingState = LandingState(),
    var controllerState: ControllerState = ControllerState(),
    var descriptionState: DescriptionState = DescriptionState(),
    var configState: ConfigState = ConfigState(),
    var uiResourceState: UiResourceState = UiResourceState(),
    var errorState: ErrorState = ErrorState(),
    var closed: Boolean = false,
    var visible: Boolean = false
)
