/*
 * Loads ad campaigns from the server. fetchAds picks a Retrofit whose connect timeout matches the
 * request, builds the query map from the device context, app id and request fields, and calls
 * requestAds on the io scheduler with results observed on the main thread. The response is then
 * unwrapped: a present result becomes an AdResult of ads, paging key and settings, and a missing
 * one fails the Single.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote

import android.content.Context

import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.skpad.benefit.core.ad.data.source.AdDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.core.network.CampaignServiceApi
import com.skplanet.skpad.benefit.core.network.ParamsBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class AdRemoteDataSourceRetrofit @Inject constructor(
  private val context: Context,
  @AppId private val appId: String,
  private val retrofit: Retrofit
) : AdDataSource {

  override fun fetchAds(adRequest: AdRequest): Single<AdResult> {

    // connectionTimeout is read as milliseconds; 3000 yields a client with a 3-second connect
    // timeout, while 0 reuses the injected instance.
    return recreateRetrofitWithTimeout(retrofit, adRequest.connectionTimeout.toLong())
      .create(CampaignServiceApi::class.java)
      .requestAds(buildParams(context, appId, adRequest))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap { adResponse ->
        Single.create<AdResult> { emitter ->
          adResponse.result
            ?.also {
              // A null result is reported as an ApiException with SERVER_ERROR rather than an
              // empty AdResult, so subscribers see it in onError.
              emitter.onSuccess(
                AdResult(
                  it.ads,
                  it.pagingKey,
                  it.settings
                )
              )
            }
            ?: emitter.onError(ApiException(ApiException.ErrorType.SERVER_ERROR))
        }
      }
  }

  /**
   * Size is added only when the request sets one; the other keys are appended in a fixed order
   * before compact() and build() produce the map.
   */
  private fun buildParams(context: Context, appId: String, request: AdRequest): Map<String, String> = ParamsBuilder(context)
    .also { builder ->
      request.size?.let { builder.add(ParamsBuilder.Key.Size, it.toString()) }
    }
    .add(ParamsBuilder.Key.OsVersion)
    .add(ParamsBuilder.Key.UserAgent)
    .add(ParamsBuilder.Key.AppId, appId)
    .add(ParamsBuilder.Key.UnitId, request.unitId)
    .add(ParamsBuilder.Key.SdkVersion)
    .add(ParamsBuilder.Key.AppVersionCode)
    .add(ParamsBuilder.Key.AppVersionName)
    .add(ParamsBuilder.Key.Locale)
    .add(ParamsBuilder.Key.TimeZone)
    .add(ParamsBuilder.Key.DeviceName)
    .add(ParamsBuilder.Key.Types, request.supportedTypes)
    .add(ParamsBuilder.Key.MccMnc)
    .add(ParamsBuilder.Key.NetworkType)
    .userProfile(request.userProfile)
    .add(ParamsBuilder.Key.UnitDeviceToken, request.vdid)
    .pagingKey(request.pagingKey)
    .add(ParamsBuilder.Key.RevenueTypes, request.revenueTypes)
    .add(ParamsBuilder.Key.CpsCategory, request.cpsCategory)
    .compact()
    .build()

  // A non-positive timeout keeps the given instance; otherwise its client is rebuilt with the timeout in milliseconds
  fun recreateRetrofitWithTimeout(
    retrofit: Retrofit,
    timeout: Long
  ): Retrofit = if (timeout <= 0L) {
    retrofit
  } else {
    // Requires the callFactory to be an OkHttpClient; only the connect timeout changes, and the
    // copy keeps the rest of that client's settings.
    retrofit.newBuilder()
      .client((retrofit.callFactory() as OkHttpClient).newBuilder()
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .build())
      .build()
  }

  companion object
}
