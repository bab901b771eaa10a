/*
 * Runs a caller-supplied action when an Animator finishes. It logs the end first, then catches any
 * Exception the action throws and logs it instead of rethrowing.
 */
package com.zenrovel.pointhome.builder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.zenrovel.pointhome.core.utils.LogTracer

class AnimateHeightListener(
    private val onAnimationEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LogTracer.d { AnimationEndedLog.invoke() }
        try {
            onAnimationEnd.invoke()
        } catch (e: Exception) {
            LogTracer.e { AnimationEndCallbackErrorLog(e).invoke() }
        }
    }
}
