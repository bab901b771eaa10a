package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

import retrofit2.c0;

/**
 * Same signature as VideoPlayTimeDataSource.fetchPlayTime; the reply body is Void.
 */
public interface VideoPlayTimeRepository {
    @NotNull
    k0<c0<Void>> fetchPlayTime(@NotNull VideoPlayTimeRequest videoPlayTimeRequest);
}
