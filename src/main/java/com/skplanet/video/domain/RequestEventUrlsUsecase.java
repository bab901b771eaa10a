/*
 * Contract that requests a collection of event URLs and signals only completion or error.
 */
package com.skplanet.video.domain;

import io.reactivex.Completable;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface RequestEventUrlsUsecase {
    @NotNull
    Completable requestEventUrls(@NotNull Collection<String> urls);
}
