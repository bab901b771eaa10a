package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.models.VideoAd;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Same fetch signature as VideoDataSource, returning a Single of VideoAd.
 */
public interface VideoRepository {
    @NotNull
    Single<VideoAd> fetch(@NotNull VideoRequest videoRequest);
}
