/*
 * Declares how one VideoAd is loaded for a VideoRequest, as a Single that emits either the ad or
 * an error.
 */
package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.models.VideoAd;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface VideoDataSource {
    @NotNull
    Single<VideoAd> fetch(@NotNull VideoRequest videoRequest);
}
