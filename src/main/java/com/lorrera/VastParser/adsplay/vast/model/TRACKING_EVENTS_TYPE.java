package com.lorrera.VastParser.adsplay.vast.model;

/**
 * The event names a VAST Tracking tag can carry.
 */
public enum TRACKING_EVENTS_TYPE {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause, rewind,
    resume, fullscreen, exitFullscreen, expand, collapse, acceptInvitation, close, skip, progress
}
