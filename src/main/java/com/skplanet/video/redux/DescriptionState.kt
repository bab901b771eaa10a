/*
 * Holds the description text, which starts empty and can be reassigned.
 */
package com.skplanet.video.redux

data class DescriptionState(
    var descriptionText: String = ""
)
