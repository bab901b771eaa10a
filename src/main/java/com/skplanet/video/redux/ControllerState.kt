package com.skplanet.video.redux

/**
 * Mutable controller display state that starts shown, with a maximum shown duration of 3 and a
 * partly transparent 0.55 background alpha, and a toString naming all three fields.
 */
data class ControllerState(
    var controllerShown: Boolean = true,
    var controllerMaxShownDuration: Long = 3,
    var controllerBackgroundAlpha: Float = 0.55f
){
    override fun toString(): String {
        return "ControllerState(" +
                "controllerShown=$controllerShown, " +
                "controllerMaxShownDuration=$controllerMaxShownDuration, " +
                "controllerBackgroundAlpha=$controllerBackgroundAlpha)"
    }
}
