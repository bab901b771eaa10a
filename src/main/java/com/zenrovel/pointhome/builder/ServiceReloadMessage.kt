/*
 * Fixed log text for a serviceReload call.
 */
package com.zenrovel.pointhome.builder

internal object ServiceReloadMessage : () -> String {
    override fun invoke() = "[PointHomeWidget] serviceReload called"
}
