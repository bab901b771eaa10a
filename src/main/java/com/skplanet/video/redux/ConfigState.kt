/*
 * Mutable configuration whose auto-play type defaults to Disabled while the separate auto-play
 * flag defaults to true, with shadow off.
 */
package com.skplanet.video.redux

data class ConfigState(
    var autoPlayType: AutoPlayType = AutoPlayType.Disabled,
    var autoPlayEnabled:Boolean = true,
    var shadowEnabled:Boolean = false
) {
    override fun toString(): String {
        return "ConfigState(autoPlayType=$autoPlayType, autoPlayEnabled=$autoPlayEnabled, shadowEnabled=$shadowEnabled)"
    }
}
