/*
 * Fixed log text for using the customData passed to serviceStart.
 */
package com.zenrovel.pointhome.builder

internal object PassedCustomDataMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] Using passed customData"
    }
}
