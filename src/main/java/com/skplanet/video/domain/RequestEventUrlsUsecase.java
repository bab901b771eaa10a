package com.skplanet.video.domain;

import io.reactivex.c;

import java.util.Collection;

import org.jetbrains.annotations.l;

/**
 * Sends a request to every URL in the given collection.
 */
public interface RequestEventUrlsUsecase {
    @l
    c requestEventUrls(@l Collection<String> urls);
}
