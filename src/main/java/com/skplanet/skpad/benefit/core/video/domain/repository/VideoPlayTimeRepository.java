/*
 * Domain contract for reporting play time. It repeats VideoPlayTimeDataSource's signature, so the
 * Single still emits a Retrofit Response with a Void body.
 */
package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface VideoPlayTimeRepository {
    @NotNull
    Single<Response<Void>> fetchPlayTime(@NotNull VideoPlayTimeRequest videoPlayTimeRequest);
}
