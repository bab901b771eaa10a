/*
 * Wraps the reward repository's reactive calls in two flows: fetching an issued reward as a
 * Single, and creating a reward as a Completable. When the created reward is granted, the second
 * flow also fires a postback without waiting for it. Each flow builds its request inside an Rx
 * create block, so no network call happens until something subscribes. Results go to small handler
 * classes that hold the emitter and turn null or failed responses into RewardError. The injected
 * app id is sent in every request.
 */
package com.skplanet.skpad.benefit.core.reward.domain

import android.text.TextUtils
import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.reward.RewardError
import com.skplanet.skpad.benefit.core.models.BaseReward
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardResponse
import com.skplanet.skpad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.skplanet.skpad.benefit.core.reward.domain.repository.BaseRewardRepository
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BaseRewardUseCase @Inject constructor(
  @AppId private val appId: String,
  private val baseRewardRepository: BaseRewardRepository,
) {
  companion object {
    const val TAG = "BaseRewardUseCase"
  }

  /**
   * Emits the mapped reward, or RewardError when the repository delivered null. It does nothing
   * once the downstream subscriber has disposed.
   */
  private class FetchRewardSuccessHandler(
    private val emitter: SingleEmitter<BaseReward?>
  ) : Function1<BaseRewardData?, Unit> {

    override fun invoke(reward: BaseRewardData?) {
      SKPAdLog.d(TAG, "fetchBaseReward:subscribe!! reward:$reward")
      if (emitter.isDisposed) {
        SKPAdLog.d(TAG, "fetchBaseReward:subscribe!! emitter.isDisposed:${emitter.isDisposed}")
        return
      }

      reward?.let {
        SKPAdLog.d(TAG, "fetchBaseReward:subscribe!! reward is $reward")
        emitter.onSuccess(BaseRewardMapper.mapBaseRewardDataToBaseReward(it))
      } ?: let {
        SKPAdLog.d(TAG, "fetchBaseReward:subscribe!! reward is null")
        emitter.onError(RewardError())
      }
    }
  }

  private class FetchRewardErrorHandler(
    private val emitter: SingleEmitter<BaseReward?>
  ) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
      SKPAdLog.e(TAG, "fetchBaseReward:subscribe!! Failed", error)

      // tryOnError drops an error that arrives after disposal instead of passing it to the global
      // Rx error handler.
      emitter.tryOnError(RewardError(error))
    }
  }

  fun fetchBaseReward(
    publisherUserId: String,
    adId: String,
    deviceId: Int,
    unitId: String,
    vdid: String
  ): Single<BaseReward?> {
    // The new Throwable is passed only so the log records the caller's stack trace; nothing has
    // failed here.
    SKPAdLog.d(TAG, "fetchBaseReward:subscribe!! called!", Throwable())

    return Single.create { emitter ->
      val request = baseRewardRepository
        .issueBaseReward(
          IssueBaseRewardRequest(
            appId,
            publisherUserId,
            adId,
            deviceId,
            unitId,
            vdid
          )
        )
      val successHandler: Function1<BaseRewardData?, Unit> = FetchRewardSuccessHandler(emitter)
      val errorHandler: Function1<Throwable, Unit> = FetchRewardErrorHandler(emitter)
      // Both outcomes are routed through handler objects bound to this subscription's emitter.
      request.subscribe(
        { reward -> successHandler(reward) },
        { error -> errorHandler(error) }
      )
    }
  }

  /**
   * Completes only when the response reports a positive rewardReceived and a non-empty postback
   * URL. Any other response, including null, ends in RewardError.
   */
  private class RequestBaseRewardHandler(
    private val emitter: CompletableEmitter,
    private val publisherUserId: String,
    private val useCase: BaseRewardUseCase
  ) : Function1<BaseRewardResponse?, Unit> {

    override fun invoke(baseRewardResponse: BaseRewardResponse?) {
      SKPAdLog.d(
        TAG,
        "requestBaseReward:subscribe!! reward:$baseRewardResponse"
      )
      if (emitter.isDisposed) {
        SKPAdLog.d(
          TAG,
          "requestBaseReward:subscribe!! emitter.isDisposed:${emitter.isDisposed}"
        )
        return
      }

      baseRewardResponse?.let {
        SKPAdLog.d(
          TAG,
          "requestBaseReward:subscribe!! Success!!"
        )
        if (baseRewardResponse.rewardReceived > 0 && !TextUtils.isEmpty(baseRewardResponse.pbUrl)) {
          // Each __pub_id__ placeholder is replaced with the publisher user id; for example, a URL
          // ending uid=__pub_id__ with id u7 becomes uid=u7.
          val pbUrl: String = baseRewardResponse.pbUrl.replace("__pub_id__", publisherUserId)
          SKPAdLog.d(
            TAG,
            "requestBaseReward:subscribe!! baseRewardResponse.pbUrl:${baseRewardResponse.pbUrl} pbUrl:$pbUrl!!"
          )

          // The postback is enqueued and not awaited, and the emitter completes at once. The
          // postback's result is only logged by RequestBaseRewardPbCallback.
          useCase.baseRewardRepository.requestBaseRewardPB(pbUrl).enqueue(RequestBaseRewardPbCallback())
          emitter.onComplete()
          return
        }
        emitter.onError(RewardError())
      } ?: let {
        SKPAdLog.d(TAG, "requestBaseReward:subscribe!! reward is null")
        emitter.onError(RewardError())
      }
    }
  }

  private class RequestRewardErrorHandler(
    private val emitter: CompletableEmitter
  ) : Function1<Throwable, Unit> {

    /**
     * Wraps the cause in RewardError so subscribers see one error type for both failed and
     * unusable responses.
     */
    override fun invoke(error: Throwable) {
      SKPAdLog.e(TAG, "requestBaseReward:subscribe!! Failed", error)

      emitter.onError(RewardError(error))
    }
  }

  /**
   * Hex-encodes the MD5 digest, or returns an empty string if the platform has no MD5. The field
   * width is twice the byte count (16 bytes gives 32 digits). Zero padding keeps leading zero
   * bytes that BigInteger would drop, and signum 1 reads the bytes as unsigned, so the value is
   * never negative.
   */
  fun md5(string: String): String {
    val digest = try {
      MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
      return ""
    }
    val result = digest.digest(string.toByteArray())

    return String.format(Locale.US, "%0" + (result.size shl 1) + "x", BigInteger(1, result))
  }

  private fun createRequestBaseRewardSubscription(
    useCase: BaseRewardUseCase,
    unitId: String,
    deviceId: Int,
    adId: String,
    vdid: String,
    publisherUserId: String,
    emitter: CompletableEmitter
  ) {
    SKPAdLog.d(
      TAG,
      "requestBaseReward() called!! ${useCase.appId}, $unitId, $deviceId, $adId, $vdid"
    )

    // The check sent with the request is the MD5 of this colon-joined string. It is built from the
    // same app id, unit id, device id, ad id and vdid that go into CreateBaseRewardRequest below.
    val source = "buz:%s:%s:%d:%s:%s".format(useCase.appId, unitId, deviceId, adId, vdid)

    SKPAdLog.d(TAG, "requestBaseReward() called!! source:$source")
    val check = useCase.md5(source)
    SKPAdLog.d(TAG, "requestBaseReward() called!!check:$check")

    val successHandler: Function1<BaseRewardResponse?, Unit> =
      RequestBaseRewardHandler(emitter, publisherUserId, useCase)
    val errorHandler: Function1<Throwable, Unit> = RequestRewardErrorHandler(emitter)
    useCase
      .baseRewardRepository
      .createBaseReward(
        CreateBaseRewardRequest(
          useCase.appId,
          publisherUserId,
          adId,
          deviceId,
          unitId,
          vdid,
          check
        )
      )
      .subscribe(
        /*onSuccess=*/{ response -> successHandler(response) },
        /*onError=*/{ error -> errorHandler(error) }
      )
  }

  /**
   * The create call is deferred until subscription, so each subscriber triggers its own request
   * and, on success, its own postback.
   */
  fun requestBaseReward(
    publisherUserId: String,
    adId: String,
    deviceId: Int,
    unitId: String,
    baseReward: BaseReward,
    vdid: String
  ): Completable {
    SKPAdLog.d(TAG, "requestBaseReward()called!")

    return Completable.create { emitter ->
      createRequestBaseRewardSubscription(
        this@BaseRewardUseCase,
        unitId,
        deviceId,
        adId,
        vdid,
        publisherUserId,
        emitter
      )
    }
  }

  /**
   * Both callbacks only log. Neither can affect the Completable, which has already completed.
   */
  private class RequestBaseRewardPbCallback : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
      SKPAdLog.d(TAG, "[requestBaseRewardPB:onResponse] response:$response")
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
      SKPAdLog.d(TAG, "[requestBaseRewardPB:onFailure]", t)
    }
  }
}
