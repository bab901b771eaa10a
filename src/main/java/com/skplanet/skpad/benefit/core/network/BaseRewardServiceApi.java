package com.skplanet.skpad.benefit.core.network;

import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData;
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Base reward calls: create the user's base reward for a unit, issue it, and call the postback url
 * that comes with it.
 */
public interface BaseRewardServiceApi {

    @FormUrlEncoded
    @POST("v4/base-reward")
    Single<BaseRewardResponse> createReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v4/base-reward/issue")
    Single<BaseRewardData> issueReward(@FieldMap Map<String, String> params);

    @GET
    Call<Void> requestBaseRewardPB(@Url String url);
}
