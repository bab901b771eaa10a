/*
 * Holds Retrofit calls to full urls taken from a video creative. Each call wraps the HTTP
 * Response, so a non-2xx reply arrives as a value whose status code the caller checks, not as an
 * error.
 */
package com.skplanet.skpad.benefit.core.network;

import com.skplanet.skpad.benefit.core.models.VideoAd;
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Video ad calls. Every url comes with the video creative: the video itself, its play-time and
 * postback urls.
 */
public interface VideoEventServiceApi {

    @GET
    Single<Response<VideoAd>> fetchVastVideo(@Url String url);

    @GET
    Single<Response<VideoAd>> fetchDirectVideo(@Url String url);

    /**
     * Sends params as the request body, serialized by the client's converter, unlike
     * postToUrlWithFields, which form-encodes them.
     */
    @POST
    Single<Response<Void>> postToUrlWithRequestBody(@Url String url, @Body Map<String, String> params);

    @FormUrlEncoded
    @POST
    Single<Response<VideoPostBackResponse>> postToUrlWithFields(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Single<Response<Void>> postToUrl(@Url String url);
}
