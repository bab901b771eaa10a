/*
 * Fetches CPS category names through CampaignServiceApi, failing the Single with a
 * TimeoutException if no list arrives within 5000 ms; the call runs on the io scheduler and
 * delivers on the main thread.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote

import com.skplanet.skpad.benefit.core.ad.data.source.CpsCategoryDataSource
import com.skplanet.skpad.benefit.core.network.CampaignServiceApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Retrofit

class CpsCategoryRemoteDataSourceRetrofit @Inject constructor(
  private val retrofit: Retrofit
) :
  CpsCategoryDataSource {
  override fun fetchCpsCategories(): Single<List<String>> =
    retrofit.create(CampaignServiceApi::class.java)
      .getCpsCategories()
      .timeout(5000, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
}
