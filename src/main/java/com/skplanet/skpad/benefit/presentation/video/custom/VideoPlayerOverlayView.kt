package com.skplanet.skpad.benefit.presentation.video.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's own overlay for the video player; it takes the place of the player's default overlay.
 */
abstract class VideoPlayerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
