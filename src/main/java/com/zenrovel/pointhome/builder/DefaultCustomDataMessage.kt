/*
 * Fixed log text for falling back to the global custom data.
 */
package com.zenrovel.pointhome.builder

internal object DefaultCustomDataMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] Using default widgetCustomData"
    }
}
