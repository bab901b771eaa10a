/*
 * Singleton function that returns a fixed log line for posting the lost runnable.
 */
package com.zenrovel.pointhome.view.base

internal object LostRunnablePostedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: lostRunnable posted"
}
