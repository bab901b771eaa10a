/*
 * Internal sealed set of actions carrying a new auto-play type, auto-play flag or shadow flag.
 */
package com.skplanet.video.redux

internal sealed class ConfigAction : SKPAdVideoAction {
    data class SetAutoPlayType(val autoPlayType: AutoPlayType) : ConfigAction()
    data class SetAutoPlayEnabled(val autoPlayEnabled: Boolean) : ConfigAction()
    data class SetShadowEnabled(val shadowEnabled: Boolean) : ConfigAction()
}
