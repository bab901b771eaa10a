/*
 * Two singleton actions, Expand and Collapse, for the fullscreen state.
 */
package com.skplanet.video.redux

sealed class FullscreenAction : SKPAdVideoAction {
    object Expand : FullscreenAction()
    object Collapse : FullscreenAction()
}
