/*
 * Sealed actions that each set one campaign field, or pass in a replacement VideoItem.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.VideoItem

sealed class CampaignAction : SKPAdVideoAction {
    data class SetId(val id: Long) : CampaignAction()
    data class SetPayload(val payload: String) : CampaignAction()
    /**
     * Beacons arrive as any Collection, so their order and any duplicates depend on the caller.
     */
    data class SetClickBeacons(val clickBeacons: Collection<String>) : CampaignAction()
    data class SetExtra(val extra: Map<String, String>) : CampaignAction()
    data class SetIsParticipated(val isParticipated: Boolean) : CampaignAction()
    data class SetReward(val reward: Int) : CampaignAction()
    data class UpdateVideoItem(val videoItem: VideoItem) : CampaignAction()
}
