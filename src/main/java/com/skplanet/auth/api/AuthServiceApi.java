/*
 * Declares the Retrofit HTTP calls of the auth service: fetching an auth record by token, creating
 * one by posting a V4Identifier, and a ping that takes a msg query parameter. Each call returns an
 * RxJava Observable, so no request is sent until it is subscribed.
 */
package com.skplanet.auth.api;

import com.skplanet.auth.model.V4Auth;
import com.skplanet.auth.model.V4CreateAuthResponse;
import com.skplanet.auth.model.V4GetHealthCheckResponse;
import com.skplanet.auth.model.V4Identifier;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthServiceApi {
    @GET("v4/auth")
    @Headers("Content-Type:application/json")
    Observable<V4Auth> getAuth(@Query("token") String token);

    @POST("v4/auth")
    @Headers("Content-Type:application/json")
    Observable<V4CreateAuthResponse> createAuth(@Body V4Identifier v4Identifier);

    @GET("common/ping")
    @Headers("Content-Type:application/json")
    Observable<V4GetHealthCheckResponse> getHelAuth(@Query("msg") String message);
}
