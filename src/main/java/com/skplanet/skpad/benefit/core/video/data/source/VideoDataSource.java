package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.models.VideoAd;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

/**
 * Yields a VideoAd for each VideoRequest. VideoRepository exposes the same fetch signature.
 */
public interface VideoDataSource {
    @NotNull
    k0<VideoAd> fetch(@NotNull VideoRequest videoRequest);
}
