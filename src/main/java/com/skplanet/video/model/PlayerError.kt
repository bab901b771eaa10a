package com.skplanet.video.model

/**
 * The kind of failure the video player reports: the media source, the renderer, a remote
 * component, memory, or anything else.
 */
enum class PlayerError {
    SOURCE,
    RENDERER,
    REMOTE,
    OUT_OF_MEMORY,
    UNEXPECTED
}
