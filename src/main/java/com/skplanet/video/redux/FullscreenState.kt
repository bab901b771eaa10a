/*
 * Tracks whether the view is expanded; a new state starts collapsed.
 */
package com.skplanet.video.redux

data class FullscreenState(var isExpanded: Boolean = false)
