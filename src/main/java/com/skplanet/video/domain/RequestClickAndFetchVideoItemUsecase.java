package com.skplanet.video.domain;

import com.skplanet.video.model.VideoItem;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

/**
 * Registers a click at currentPosition and fetches a VideoItem for this device token and session.
 */
public interface RequestClickAndFetchVideoItemUsecase {
    @NotNull
    k0<VideoItem> requestClickAndFetchVideoItem(long currentPosition, @NotNull String landingClickUrl, @NotNull String unitDeviceToken, @NotNull String sessionId);
}
