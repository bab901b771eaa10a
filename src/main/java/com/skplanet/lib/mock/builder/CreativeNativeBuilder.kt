/*
 * Models one native ad creative as mutable properties with defaults, then copies them into a map
 * whose keys are the snake_case forms of the property names. The block passed to
 * Creatives.creativeNative sets the properties before build() is called.
 */
package com.skplanet.lib.mock.builder

import kotlinx.serialization.Serializable

class CreativeNativeBuilder : HashMap<String, @Serializable Any>() {
    var type = "NATIVE"
    var landingType = ""
    var adchoiceUrl = ""
    var filterable = false
    var callToAction = ""
    var shortActionDescription = ""
    var clickUrl = ""
    var pbUrl = ""
    var imageUrl = ""
    var iconUrl = ""
    var width = 0
    var height = 0
    var background = ""
    var title = ""
    var description = ""

    var videoId = ""

    /**
     * Each call reads the current property values into a new map, so changing a property later
     * does not change a map already returned. For example, videoId = "v1" yields the entry
     * "video_id" to "v1".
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
        "image_url" to imageUrl,
        "icon_url" to iconUrl,
        "width" to width,
        "height" to height,
        "background" to background,
        "title" to title,
        "description" to description,
        "video_id" to videoId
    )
}
