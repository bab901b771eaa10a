/*
 * Mutable per-campaign ad record holding ids, click-through and tracking URLs, the video item,
 * layout choices, and replay and reward settings. It derives a JSON string from the extra map and
 * a minimum watch time from the video item's rule, and its toString lists every field.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.MinimumTime
import com.skplanet.video.model.OverlayDisplayType
import com.skplanet.video.model.VideoItem
import org.json.JSONObject

data class CampaignState(
    var id: Long = -1,
    var isParticipated: Boolean = false,
    var vastClickThrough: String = "",
    var vastClickTrackings: List<String> = emptyList(),
    var clickBeacons: Collection<String> = emptyList(),
    var videoItem: VideoItem? = null,
    var vastTag: String = "",
    var rawClickUrl: String = "",
    var extra: Map<String, String> = emptyMap(),
    var payload: String = "",
    var templateType: TemplateType = TemplateType.Landscape,
    var overlayDisplayType: OverlayDisplayType = OverlayDisplayType.LandscapeFullscreen,
    var allowReplay:Boolean = false,
    var reward:Int = 0
) {
    /**
     * Rebuilt on each read by wrapping extra in a JSONObject, so an empty map yields "{}" and
     * {a=b} yields {"a":"b"}.
     */
    val extraByJsonString: String
        get() = JSONObject(extra).toString()

    // Minimum watch time in milliseconds, or -1 when the video defines none.
    fun getMinimumTime(totalDuration: Long): Long {
        return if (videoItem != null && videoItem!!.minimumTime != null) {
            // Seconds from makeMinimumTimeInSecond are scaled to milliseconds, so 5 becomes 5000;
            // a null conversion gives 0, unlike the -1 returned when no rule exists.
            videoItem?.minimumTime?.makeMinimumTimeInSecond(totalDuration)?.times(1000) ?: 0
        } else {
            -1L
        }
    }

    override fun toString(): String {
        return "CampaignState(" +
                "id=$id, " +
                "isParticipated=$isParticipated, " +
                "vastClickThrough=$vastClickThrough, " +
                "vastClickTrackings=$vastClickTrackings, " +
                "clickBeacons=$clickBeacons, " +
                "videoItem=$videoItem, " +
                "vastTag=$vastTag, " +
                "rawClickUrl=$rawClickUrl, " +
                "extra=$extra, " +
                "payload=$payload, " +
                "templateType=$templateType, " +
                "overlayDisplayType=$overlayDisplayType, " +
                "allowReplay=$allowReplay, " +
                "reward=$reward" +
                ")"
    }
}
