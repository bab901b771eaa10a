package com.skplanet.video.domain;

import io.reactivex.c;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for sending the user to the page behind a landing click URL.
 */
public interface LandingBrowserUsecase {
    @NotNull
    c landing(@NotNull String landingClickUrl);
}
