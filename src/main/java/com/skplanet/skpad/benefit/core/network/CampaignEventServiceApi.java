package com.skplanet.skpad.benefit.core.network;

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Campaign event calls. The event, reward and conversion-check urls come with the ad, so they are
 * called as given; blocking an ad posts its fields to the ad server.
 */
public interface CampaignEventServiceApi {

    @GET
    Single<ConversionCheckResponse> requestConversionCheck(@Url String conversionCheckUrl);

    @GET
    Single<Response<Void>> requestReward(@Url String eventUrl);

    @GET
    Single<Response<Void>> requestRewardEvent(@Url String eventUrl);

    @GET
    Call<Void> requestEventUrl(@Url String url);

    @FormUrlEncoded
    @POST("v4/block-ads")
    Call<Void> requestBlockAds(@FieldMap Map<String, String> params);
}
