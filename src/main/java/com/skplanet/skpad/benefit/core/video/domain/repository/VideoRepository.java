package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.models.VideoAd;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

/**
 * Same fetch signature as VideoDataSource, returning a k0 of VideoAd.
 */
public interface VideoRepository {
    @NotNull
    k0<VideoAd> fetch(@NotNull VideoRequest videoRequest);
}
