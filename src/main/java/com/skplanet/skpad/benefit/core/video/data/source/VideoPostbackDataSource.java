/*
 * Declares two ways to send a video postback. One builds it from a VideoPostbackRequest and
 * answers with a parsed VideoPostBackResponse. The other sends it straight to a given pbUrl
 * string.
 */
package com.skplanet.skpad.benefit.core.video.data.source;

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface VideoPostbackDataSource {
    @NotNull
    Single<Response<VideoPostBackResponse>> sendPostback(@NotNull VideoPostbackRequest videoPostbackRequest);

    /**
     * The body type is Void, so callers can only inspect the Response status and headers of the
     * call made to pbUrl.
     */
    @NotNull
    Single<Response<Void>> sendPostbackByPBUrl(@NotNull String pbUrl);
}
