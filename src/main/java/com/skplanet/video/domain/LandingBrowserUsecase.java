/*
 * Contract for opening a landing click URL as a value-less Completable.
 */
package com.skplanet.video.domain;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

public interface LandingBrowserUsecase {
    @NotNull
    Completable landing(@NotNull String landingClickUrl);
}
