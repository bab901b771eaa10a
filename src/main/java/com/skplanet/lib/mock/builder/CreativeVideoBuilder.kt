/*
 * Models one video ad creative in the same way: defaulted properties are copied by build() into a
 * map with snake_case keys.
 */
package com.skplanet.lib.mock.builder

import kotlinx.serialization.Serializable

class CreativeVideoBuilder : HashMap<String, @Serializable Any>() {
    var type = "VIDEO"
    var landingType = ""
    var adchoiceUrl = ""
    var filterable = false
    var callToAction = ""
    var shortActionDescription = ""
    var clickUrl = ""
    var pbUrl = ""
    /**
     * With type "VIDEO" and templateType "VERTICAL" as defaults, a block that sets neither still
     * yields a vertical video creative.
     */
    var templateType = "VERTICAL"
    var description = ""
    var autoplay = 0
    var thumbnailUrl = ""
    var title = ""
    var iconUrl = ""
    var vastTag = ""
    var vastClickThrough = ""
    /**
     * This becomes the only list-valued entry in the built map, under "vast_click_trackings".
     */
    var vastClickTrackings = listOf<String>()

    var adnetworkCampaignId = ""

    /**
     * The map is built fresh on each call, so later changes to the properties leave earlier
     * results untouched.
     */
    fun build(): Map<String, @Serializable Any> = mapOf(
        "type" to type,
        "landing_type" to landingType,
        "adchoice_url" to adchoiceUrl,
        "filterable" to filterable,
        "call_to_action" to callToAction,
        "short_action_description" to shortActionDescription,
        "click_url" to clickUrl,
        "pb_url" to pbUrl,
        "template_type" to templateType,
        "description" to description,
        "autoplay" to autoplay,
        "thumbnail_url" to thumbnailUrl,
        "title" to title,
        "icon_url" to iconUrl,
        "vast_tag" to vastTag,
        "vast_click_through" to vastClickThrough,
        "vast_click_trackings" to vastClickTrackings,
        "adnetwork_campaign_id" to adnetworkCampaignId
    )
}
