/*
 * Singleton actions for the overlay being created or destroyed and for landing on the overlay or a
 * browser.
 */
package com.skplanet.video.redux

sealed class LandingAction: SKPAdVideoAction {
    object VideoOverlayCreated : LandingAction()
    object VideoOverlayDestroyed : LandingAction()
    object LandingToVideoOverlay : LandingAction()
    object LandingToBrowser : LandingAction()
}
