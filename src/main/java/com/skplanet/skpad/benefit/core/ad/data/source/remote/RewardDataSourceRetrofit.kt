/*
 * Wraps the reward calls of CampaignEventServiceApi as RxJava Singles that run on the IO scheduler
 * and deliver results on the Android main thread. Nothing is sent when these methods are called;
 * each request starts only when the caller subscribes to the Single. requestReward first fills
 * placeholders in the event URL with values from the RewardRequest, while the other two methods
 * pass their URL through unchanged.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote

import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.skpad.benefit.core.ad.PostRewardParamBuilder
import com.skplanet.skpad.benefit.core.ad.data.source.RewardDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest
import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class RewardDataSourceRetrofit @Inject constructor(
    private val serviceApi: CampaignEventServiceApi,
    private val paramBuilder: PostRewardParamBuilder,
    @AppId private val appId: String
) : RewardDataSource {

    companion object {}

    override fun requestConversionCheck(
        conversionCheckUrl: String
    ): Single<ConversionCheckResponse> {
        return serviceApi.requestConversionCheck(conversionCheckUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestReward(request: RewardRequest, eventUrl:String): Single<Response<Void>> {
        // Fill the URL placeholders with the user and reward values
        val eventUrl = eventUrl
            .replace("__pub_id__", request.userId)
            .replace("__base_reward__", request.baseReward.toString())
            .replace("__reward__", request.reward.toString())
        // Example: "r?u=__pub_id__&b=__base_reward__&v=__reward__" with userId "u1", baseReward 5
        // and reward 10 becomes "r?u=u1&b=5&v=10". If baseReward is null, toString puts the text
        // "null" in its place.
        return serviceApi.requestReward(eventUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestRewardEvent(eventUrl: String): Single<Response<Void>> {
        return serviceApi.requestRewardEvent(eventUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
