package com.fenravan.sdk.ads;

/**
 * What ScrollVisibilityChecker tells the ad as it scrolls in and out of sight.
 */
public interface ScrollCallback {
    void visible(int percent);

    void hide();

    void percent(int percent);
}
