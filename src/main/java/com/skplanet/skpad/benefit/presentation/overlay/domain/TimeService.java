package com.skplanet.skpad.benefit.presentation.overlay.domain;

/**
 * The clock the overlay use case measures intervals with, in seconds.
 */
public interface TimeService {
    int getCurrentTimestamp();

    int getElapsedTimeFrom(int timestamp);
}
