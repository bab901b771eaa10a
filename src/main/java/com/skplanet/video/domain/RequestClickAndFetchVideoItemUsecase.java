package com.skplanet.video.domain;

import com.skplanet.video.model.VideoItem;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

/**
 * Registers a click at currentPosition and fetches a VideoItem for this device token and session.
 */
public interface RequestClickAndFetchVideoItemUsecase {
    @l
    k0<VideoItem> requestClickAndFetchVideoItem(long currentPosition, @l String landingClickUrl, @l String unitDeviceToken, @l String sessionId);
}
