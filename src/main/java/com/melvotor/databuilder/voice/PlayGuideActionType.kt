/*
 * Action types with integer codes; PlayGuideActionMgr drops NONE before notifying listeners.
 */
package com.melvotor.databuilder.voice

enum class PlayGuideActionType(val code: Int) {
	NONE(0),
	TURN_ANIMATION_1KM(1),
	TURN_ANIMATION_2KM(2)
}
