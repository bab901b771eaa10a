package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

import retrofit2.c0;

/**
 * The reply is typed with Void, so no body is read; only its wrapper can be inspected.
 */
public interface VideoPlayTimeDataSource {
    @NotNull
    k0<c0<Void>> fetchPlayTime(@NotNull VideoPlayTimeRequest videoPlayTimeRequest);
}
