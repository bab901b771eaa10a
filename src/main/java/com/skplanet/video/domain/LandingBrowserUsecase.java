package com.skplanet.video.domain;

import io.reactivex.c;

import org.jetbrains.annotations.l;

/**
 * Contract for sending the user to the page behind a landing click URL.
 */
public interface LandingBrowserUsecase {
    @l
    c landing(@l String landingClickUrl);
}
