/*
 * Fixed log text for removing the lifecycle observer in serviceStop.
 */
package com.zenrovel.pointhome.builder

internal object ObserverRemovedMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] lifecycleObserver removed"
    }
}
