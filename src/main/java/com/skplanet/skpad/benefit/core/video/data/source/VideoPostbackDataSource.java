package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

import retrofit2.c0;

/**
 * sendPostback yields a parsed VideoPostBackResponse. sendPostbackByPBUrl targets a ready-made URL
 * string and reads no body.
 */
public interface VideoPostbackDataSource {
    @NotNull
    k0<c0<VideoPostBackResponse>> sendPostback(@NotNull VideoPostbackRequest videoPostbackRequest);

    @NotNull
    k0<c0<Void>> sendPostbackByPBUrl(@NotNull String pbUrl);
}
