/*
 * Holds the Retrofit endpoints of the campaign server, with paths relative to the client's base
 * url; each returns an RxJava Single that emits the parsed body or an error.
 */
package com.skplanet.skpad.benefit.core.network;

import com.skplanet.skpad.benefit.core.ad.domain.model.AdResponse;
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Ad, article and shopping-category requests of the ad-benefit server.
 */
public interface CampaignServiceApi {

    /**
     * The params map is sent form-encoded, and Retrofit rejects null values in it, so a map from
     * ParamsBuilder.build is used as is.
     */
    @FormUrlEncoded
    @POST("v4/ads")
    Single<AdResponse> requestAds(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v4/articles")
    Single<ArticleResponse> requestArticles(@FieldMap Map<String, String> params);

    @GET("v4/cps-categories")
    Single<List<String>> getCpsCategories();
}
