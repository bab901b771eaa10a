/*
 * Domain contract for postbacks. It mirrors VideoPostbackDataSource: a request-based send that
 * returns a VideoPostBackResponse, and a direct send to a pbUrl with a Void body.
 */
package com.skplanet.skpad.benefit.core.video.domain.repository;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface VideoPostbackRepository {
    @NotNull
    Single<Response<VideoPostBackResponse>> sendPostback(@NotNull VideoPostbackRequest videoPostbackRequest);

    @NotNull
    Single<Response<Void>> sendPostbackByPBUrl(@NotNull String pbUrl);
}
