/*
 * Pairs a list of voice clips with one turn animation.
 */
package com.melvotor.databuilder.voice

data class PlayGuideItem(var playItems: ArrayList<VoiceClip> = ArrayList(), var actionType: TurnAnimation = TurnAnimation.NONE)
