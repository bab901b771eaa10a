/*
 * Contract that takes a playback position, landing click URL, unit device token and session ID,
 * and emits one VideoItem.
 */
package com.skplanet.video.domain;

import com.skplanet.video.model.VideoItem;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface RequestClickAndFetchVideoItemUsecase {
    @NotNull
    Single<VideoItem> requestClickAndFetchVideoItem(long currentPosition, @NotNull String landingClickUrl, @NotNull String unitDeviceToken, @NotNull String sessionId);
}
