package com.skplanet.skpad.benefit.presentation.video

/**
 * What the user last did with a video ad's player: muted it, or watched it to the end. Kept in the
 * ad's extras so a rebuilt player starts the same way.
 */
class VideoStatus(
    var isMuted: Boolean = false,
    var isFinished: Boolean = false,
)
