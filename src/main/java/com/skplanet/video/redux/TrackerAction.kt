/*
 * Tracker action set with a single stateless case, TrackClickBeacons.
 */
package com.skplanet.video.redux

sealed class TrackerAction : SKPAdVideoAction {
    object TrackClickBeacons : TrackerAction()
}
