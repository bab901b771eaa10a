/*
 * Turns a VAST video creative, an optional UI config, the mute status and an optional autoplay
 * override into the initial video player app state. buildFromVastCreative reads the creative's
 * fields into a campaign state, a config state resolved through resolveAutoPlayType and
 * toAutoPlayType, a volume, a thumbnail and a UI resource state. It then nests these in
 * SKPAdVideoState inside SKPAdVideoAppState. The object keeps no state between calls.
 */
package com.skplanet.skpad.benefit.presentation.video

import com.skplanet.skpad.benefit.core.models.AutoplayType
import com.skplanet.skpad.benefit.core.models.CreativeVastVideo
import com.skplanet.skpad.benefit.core.models.CreativeVideo
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.video.data.mapper.VideoUiConfigMapper
import com.skplanet.video.model.VideoUiConfig
import com.skplanet.video.redux.AutoPlayType
import com.skplanet.video.redux.CampaignState
import com.skplanet.video.redux.ConfigState
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.SKPAdVideoState
import com.skplanet.video.redux.TemplateType
import com.skplanet.video.redux.ThumbnailState
import com.skplanet.video.redux.UiResourceState
import com.skplanet.video.redux.VideoState

internal object StateBuilder {

    /**
     * Maps each creative autoplay setting to the player's own type; the when is exhaustive, so a
     * new AutoplayType constant needs a branch here.
     */
    fun toAutoPlayType(type: AutoplayType): AutoPlayType =
        when (type) {
            AutoplayType.ENABLED -> AutoPlayType.EnabledAlways
            AutoplayType.DISABLED -> AutoPlayType.Disabled
            AutoplayType.ON_WIFI -> AutoPlayType.EnabledOnWifi
        }

    /**
     * Resolves the AutoPlayType to use in the player configuration.
     *
     * - If [autoplayType] is provided, it takes precedence over [creativeAutoplay].
     * - If null, falls back to [creativeAutoplay] from the creative.
     */
    fun resolveAutoPlayType(autoplayType: AutoplayType?, creativeAutoplay: AutoplayType): AutoPlayType =
        if (autoplayType != null) toAutoPlayType(autoplayType)
        else toAutoPlayType(creativeAutoplay)

    fun buildFromVastCreative(
        creative: CreativeVastVideo,
        config: VideoUIConfig?,
        videoStatus: VideoStatus,
        autoplayType: AutoplayType?,
    ): SKPAdVideoAppState {
        // Absent click, tag and tracking values become empty rather than null, so the campaign
        // state always holds non-null values.
        val clickUrl = creative.clickUrl.orEmpty()
        val vastTag = creative.vastTag.orEmpty()
        val vastClickThrough = creative.vastClickThrough.orEmpty()
        val vastClickTrackings = creative.vastClickTrackings.orEmpty()
        // A missing template type falls back to LANDSCAPE, and a missing allowReplay falls back to
        // false.
        val templateType = (creative.templateType ?: CreativeVideo.TemplateType.LANDSCAPE).toTemplateType()
        val allowReplay = creative.allowReplay ?: false

        val campaignState = CampaignState(
            vastClickThrough = vastClickThrough,
            vastClickTrackings = vastClickTrackings,
            vastTag = vastTag,
            rawClickUrl = clickUrl,
            templateType = templateType,
            allowReplay = allowReplay,
        )

        // The creative's autoplay string is parsed before the override is checked, so it must
        // exactly match an AutoplayType constant name even when autoplayType is non-null;
        // otherwise valueOf throws IllegalArgumentException.
        val autoplay = AutoplayType.valueOf(creative.autoplay)
        val configState = ConfigState(
            autoPlayType = resolveAutoPlayType(autoplayType, autoplay),
        )

        // A muted status gives volume 0.0 and any other status gives 1.0; no level in between is
        // produced here.
        val videoState = VideoState(volume = if (videoStatus.isMuted) 0.0f else 1.0f)

        val thumbnailState = ThumbnailState(thumbnailUrl = creative.thumbnailUrl.orEmpty())

        val uiConfig = VideoUiConfigMapper.transform(config)
        // Sets the reward progress text resource on the mapped config to this drawable, whatever
        // the incoming config held.
        uiConfig.rewardProgressInnerTextResId = R.drawable.skpad_bg_video_progress
        val uiResourceState = UiResourceState(videoUiConfig = uiConfig)

        val skpAdVideoState = SKPAdVideoState(
            videoState = videoState,
            thumbnailState = thumbnailState,
            campaignState = campaignState,
            configState = configState,
            uiResourceState = uiResourceState
        )
        return SKPAdVideoAppState(skpAdVideoState)
    }

    /**
     * Maps the two template constants one to one, with VERTICAL becoming Vertical and LANDSCAPE
     * becoming Landscape.
     */
    fun CreativeVideo.TemplateType.toTemplateType() = when (this) {
        CreativeVideo.TemplateType.VERTICAL -> TemplateType.Vertical
        CreativeVideo.TemplateType.LANDSCAPE -> TemplateType.Landscape
    }
}
