/*
 * Fixed log text for registering the lifecycle observer.
 */
package com.zenrovel.pointhome.builder

internal object LifecycleAddedMessage : () -> String {
    override fun invoke(): String = "[PointHomeWidget] LifecycleObserver added"
}
