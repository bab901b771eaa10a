package com.skplanet.video.redux

/**
 * The video ad's layout: a landscape player or a vertical (full-height) one.
 */
enum class TemplateType {
    Landscape,
    Vertical
}
