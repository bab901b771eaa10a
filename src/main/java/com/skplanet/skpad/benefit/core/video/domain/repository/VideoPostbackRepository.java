package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

import retrofit2.c0;

/**
 * Matches VideoPostbackDataSource method for method, so an implementation can delegate each call
 * unchanged.
 */
public interface VideoPostbackRepository {
    @NotNull
    k0<c0<VideoPostBackResponse>> sendPostback(@NotNull VideoPostbackRequest videoPostbackRequest);

    @NotNull
    k0<c0<Void>> sendPostbackByPBUrl(@NotNull String pbUrl);
}
