/*
 * Adapts androidx LifecycleEventObserver to six optional lambdas, one per lifecycle event, each a
 * no-op by default, so callers pass only the callbacks they need.
 */
package com.zenrovel.pointhome

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zenrovel.pointhome.core.utils.LogTracer

class LifecycleObserver(
    private val onCreate: () -> Unit = {},
    private val onStart: () -> Unit = {},
    private val onResumed: () -> Unit = {},
    private val onPaused: () -> Unit = {},
    private val onStop: () -> Unit = {},
    private val onDestroyed: () -> Unit = {}
) : LifecycleEventObserver {

    // Runs the lambda that matches the event; each call runs at most one lambda.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any event outside the six listed, such as ON_ANY, falls to the else branch and only
        // writes a debug log.
        when (event) {
            Lifecycle.Event.ON_CREATE -> this.onCreate.invoke()
            Lifecycle.Event.ON_START -> this.onStart.invoke()
            Lifecycle.Event.ON_RESUME -> this.onResumed.invoke()
            Lifecycle.Event.ON_PAUSE -> this.onPaused.invoke()
            Lifecycle.Event.ON_STOP -> this.onStop.invoke()
            Lifecycle.Event.ON_DESTROY -> this.onDestroyed.invoke()

            else -> LogTracer.d { "LifecycleObserver : Any" }
        }
    }
}
