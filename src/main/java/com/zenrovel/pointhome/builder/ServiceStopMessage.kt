/*
 * Fixed log text marking entry into serviceStop.
 */
package com.zenrovel.pointhome.builder

internal object ServiceStopMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] serviceStop called"
    }
}
