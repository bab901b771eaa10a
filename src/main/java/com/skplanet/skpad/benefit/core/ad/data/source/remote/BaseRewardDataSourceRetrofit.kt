/*
 * Calls the base reward endpoints. createBaseReward and issueReward log the identifiers of their
 * request, copy them into a string map via the nested ParamsBuilder, and call the service api on
 * the io scheduler with results observed on the main thread. requestBaseRewardPB instead returns
 * an unstarted Retrofit Call, so the caller chooses when and on which thread it runs.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi
import com.skplanet.skpad.benefit.core.reward.data.source.BaseRewardDataSource
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse
import com.skplanet.skpad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.model.IssueBaseRewardRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BaseRewardDataSourceRetrofit @Inject constructor(private val serviceApi: BaseRewardServiceApi) :
  BaseRewardDataSource {

  /**
   * The create request also sends the check value, which issueReward leaves out; both share the
   * same five identifier keys.
   */
  override fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Single<BaseRewardResponse> {

    val appId = createBaseRewardRequest.appId
    val unitId = createBaseRewardRequest.unitId
    val deviceId = createBaseRewardRequest.deviceId
    val adId = createBaseRewardRequest.adId
    val vdid = createBaseRewardRequest.vdid

    SKPAdLog.d(
      "BaseRewardDataSourceRetrofit", "createBaseReward called!! " +
        "appId:$appId, unitId:$unitId, deviceId:$deviceId, adId:$adId, vdid:$vdid,"
    )

    // Fields are read again from the request rather than from the locals above, which serve only
    // the log line.
    return serviceApi.createReward(
      ParamsBuilder()
        .putAppId(createBaseRewardRequest.appId)
        .putUnitId(createBaseRewardRequest.unitId)
        .putDeviceId(createBaseRewardRequest.deviceId)
        .putIfa(createBaseRewardRequest.adId)
        .putVdId(createBaseRewardRequest.vdid)
        .putCheck(createBaseRewardRequest.check)
        .getParams()
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  override fun issueReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<BaseRewardData> {

    val appId = issueBaseRewardRequest.appId
    val unitId = issueBaseRewardRequest.unitId
    val deviceId = issueBaseRewardRequest.deviceId
    val adId = issueBaseRewardRequest.adId
    val vdid = issueBaseRewardRequest.vdid

    SKPAdLog.d(
      "BaseRewardDataSourceRetrofit", "issueReward called!! " +
        "appId:$appId, unitId:$unitId, deviceId:$deviceId, adId:$adId, vdid:$vdid,"
    )

    return serviceApi.issueReward(
      ParamsBuilder()
        .putAppId(issueBaseRewardRequest.appId)
        .putUnitId(issueBaseRewardRequest.unitId)
        .putDeviceId(issueBaseRewardRequest.deviceId)
        .putIfa(issueBaseRewardRequest.adId)
        .putVdId(issueBaseRewardRequest.vdid)
        .getParams()
    ).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * No scheduler is applied here; the Call does nothing until the caller executes or enqueues it,
   * and it can be run only once.
   */
  override fun requestBaseRewardPB(url: String): retrofit2.Call<Void> {
    SKPAdLog.d("BaseRewardDataSourceRetrofit", "requestBaseRewardPB called!! url:$url")

    return serviceApi.requestBaseRewardPB(url)
  }

  /**
   * Collects wire parameters keyed by each Key's serializedName; calling a put twice overwrites
   * the earlier value, and putDeviceId turns 42 into "42".
   */
  class ParamsBuilder {
    private val params = mutableMapOf<String, String>()

    fun putAppId(value: String) = apply { params[Key.APP_ID.serializedName] = value }

    fun putIfa(value: String) = apply { params[Key.IFA.serializedName] = value }

    fun putDeviceId(value: Int) = apply { params[Key.DEVICE_ID.serializedName] = "$value" }

    fun putUnitId(value: String) = apply { params[Key.UNIT_ID.serializedName] = value }

    fun putCheck(value: String) = apply { params[Key.CHECK.serializedName] = value }

    fun putVdId(value: String) = apply { params[Key.VD_ID.serializedName] = value }

    /**
     * Returns the builder's own map rather than a copy, so later puts on the same builder show up
     * in it.
     */
    fun getParams(): Map<String, String> = params

    /**
     * serializedName is the exact parameter name the server receives, so changing an entry's
     * string changes the request.
     */
    enum class Key(val serializedName: String) {
      APP_ID("app_id"),
      PUBLISHER_USER_ID("publisher_user_id"),
      IFA("ifa"),
      DEVICE_ID("device_id"),
      UNIT_ID("unit_id"),
      TRANSACTION_ID("reward_transaction_id"),
      VD_ID("vd_id"),
      CHECK("check")
    }
  }

  companion object {
    const val TAG = "BaseRewardDataSourceRetrofit"
  }
}
