/*
 * Singleton function that returns a fixed log line for skipping a lost runnable that is already
 * scheduled.
 */
package com.zenrovel.pointhome.view.base

internal object LostRunnableDuplicateMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: lostRunnable already scheduled, skipping duplicate registration"
}
