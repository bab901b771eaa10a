/*
 * Animation listener that flips the animation's start offset between 0 and 1000 ms on every
 * repeat, so a looping blink pauses on alternate cycles.
 */
package com.melvotor.activities.map.adapter.views

import android.view.animation.Animation

class BlinkAnimationListener : Animation.AnimationListener {
	override fun onAnimationStart(anim: Animation) {
	}

	override fun onAnimationEnd(anim: Animation) {
	}

	// 반복될 때마다 시작 지연을 0초와 1초 사이에서 전환
	override fun onAnimationRepeat(anim: Animation) {
		if (anim.startOffset == 0L) {
			anim.startOffset = 1000
		} else {
			anim.startOffset = 0
		}
	}
}
