/*
 * Fetches one page of articles from the campaign API through Retrofit. The request is first
 * flattened into a string map of query parameters. The call runs on the IO scheduler and is
 * delivered on the Android main thread. The response's result payload is then re-emitted as a new
 * ArticleResult, or turned into an error when that payload is absent. Category lists are joined
 * into a single comma-separated value.
 */
package com.skplanet.skpad.benefit.core.article.data.source

import android.content.Context
import android.text.TextUtils

import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.skpad.benefit.core.article.ArticleCategory
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleRequest
import com.skplanet.skpad.benefit.core.article.domain.model.ArticleResult
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.core.network.CampaignServiceApi
import com.skplanet.skpad.benefit.core.network.ParamsBuilder

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Retrofit

class ArticleRemoteDataSourceRetrofit @Inject constructor(private val context: Context, @AppId private val appId: String, private val retrofit: Retrofit) :
    ArticleDataSource {

    override fun fetchArticles(articleRequest: ArticleRequest): Single<ArticleResult> {
        // A new service proxy is created from Retrofit on every fetch rather than kept in a field.
        return retrofit.create(CampaignServiceApi::class.java).requestArticles(buildParams(articleRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap { (_, _, result) -> Single.create<ArticleResult> { emitter ->
                if (null != result) {
                    emitter.onSuccess(ArticleResult(result.articles, result.queryKey))
                } else {
                    // A missing result counts as a server error even when the HTTP call itself
                    // succeeded.
                    emitter.onError(ApiException(ApiException.ErrorType.SERVER_ERROR))
                }
            }
        }
    }

    /**
     * Device and app fields are filled in by ParamsBuilder from the context, while the unit, size,
     * profile, token and query key come from the request.
     */
    private fun buildParams(request: ArticleRequest): Map<String, String> {

        val params = ParamsBuilder(context)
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
            .add(ParamsBuilder.Key.PlaceType, "0")
            .add(ParamsBuilder.Key.Types, "{\"NATIVE\":[]}")
            .add(ParamsBuilder.Key.Size, request.size.toString())
            .categories(joinCategories(request.articleCategories))
            .userProfile(request.userProfile)
            .add(ParamsBuilder.Key.UnitDeviceToken, request.vdid)
            .queryKey(request.queryKey)
            .compact()
            .build()

        return params
    }

    /**
     * Joins with each element's string form; for example, a list of two categories A and B gives
     * "A,B".
     */
    private fun joinCategories(list: List<ArticleCategory>?): String? {
        return if (list.isNullOrEmpty()) null
        else TextUtils.join(",", list)
    }

    companion object
}
