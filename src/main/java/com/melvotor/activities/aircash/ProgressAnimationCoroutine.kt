/*
 * Animates lavDriveProgress from 0 to target when progress is at least 100, taking longer the
 * closer progress is to max; below 100 it resets progress to 0.
 */
package com.melvotor.activities.aircash

import android.animation.ValueAnimator

class ProgressAnimationCoroutine(private val progress: Int, private val max:Int, private val target:Float, private val cash:ActyAirCash) {
    fun run() {
        if(progress>=100){
            // Example: progress 700 with max 1000 fails 700 > 800 but passes 700 > 600, so the
            // duration is 1500 ms.
            val duration = when {
                progress > max * 0.8 -> 2000
                progress > max * 0.6 -> 1500
                progress > max * 0.4 -> 1000
                progress > max * 0.2 -> 800
                else -> 500
            }

            val animator = ValueAnimator.ofFloat(0f, target).setDuration(duration.toLong())
            animator.addUpdateListener { animation ->
                cash.binding.lavDriveProgress.progress = animation.animatedValue as Float
            }
            animator.start()
        }else{
            cash.binding.lavDriveProgress.progress = 0f
        }
    }
}
