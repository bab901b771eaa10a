/*
 * Loads a video ad over Retrofit and turns the raw HTTP response into either a VideoAd or an
 * error. The creative type picks the endpoint, and the call runs on the IO scheduler with results
 * on the Android main thread. The flatMap step checks the status and body.
 */
package com.skplanet.skpad.benefit.core.video.data.source.remote

import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.core.models.VideoAd
import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi
import com.skplanet.skpad.benefit.core.video.data.source.VideoDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response

class VideoDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi
) : VideoDataSource {

    override fun fetch(request: VideoRequest): Single<VideoAd> {
        // Only VAST goes to the VAST endpoint; every other type, including a null type, goes to
        // the direct-video endpoint.
        val call = when (request.type) {
            Creative.Type.VAST -> serviceApi.fetchVastVideo(request.url)
            else -> serviceApi.fetchDirectVideo(request.url)
        }

        return call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response: Response<VideoAd> ->
                // Only an HTTP 200 with a body counts as success
                Single.create<VideoAd> {
                    val data: VideoAd? = response.body()
                    if (response.raw().code == 200 && data != null) {
                        it.onSuccess(data)
                    } else {
                        // For example, a 204, a 404 or a 200 with a null body all end here as an
                        // HttpException carrying the response.
                        it.onError(HttpException(response))
                    }
                }
            }
    }
}
