/*
 * Callback for action types broadcast by PlayGuideActionMgr.
 */
package com.melvotor.databuilder.voice

interface IPlayGuideActionListener {
    fun onPlayGuideAction(playGuideActionType: PlayGuideActionType)
}
