/*
 * Standalone action carrying a visibility flag, outside any sealed action group.
 */
package com.skplanet.video.redux

data class UpdateVisibilityAction(val visible: Boolean) : SKPAdVideoAction
