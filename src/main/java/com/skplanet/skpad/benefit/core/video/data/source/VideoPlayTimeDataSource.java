/*
 * Declares the play-time report for a VideoPlayTimeRequest. The Single emits a Retrofit Response
 * with a Void body, so only its status and headers carry information.
 */
package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface VideoPlayTimeDataSource {
    @NotNull
    Single<Response<Void>> fetchPlayTime(@NotNull VideoPlayTimeRequest videoPlayTimeRequest);
}
